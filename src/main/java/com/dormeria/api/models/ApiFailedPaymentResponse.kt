/*
 * Models the response to paying failed payments as a sealed class with two subtypes. A Moshi
 * factory picks the subtype from the JSON "type" property. The Type enum holds the label strings,
 * so the factory takes each label from one place. Each subtype gets its own adapter through
 * @JsonClass. The factory must be added to the Moshi builder before the sealed parent can be
 * decoded.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.Instant

/**
 * What paying failed payments gave: either the payments were recovered, or Stripe asks the user to
 * confirm a payment intent. The "type" field names which one.
 */
sealed class ApiFailedPaymentResponse {

    /**
     * createdAt and updatedAt are Instants, which Moshi cannot handle unless an Instant adapter is
     * registered on the same Moshi instance.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentRecovery(
        val id: String,
        @Json(name = "created_at") val createdAt: Instant,
        @Json(name = "updated_at") val updatedAt: Instant,
        @Json(name = "amount_object") val amount: ApiMoney,
        val rides: List<ApiRideResponse>,
        @Json(name = "payment_method") val paymentMethod: ApiPaymentMethod
    ) : ApiFailedPaymentResponse()

    /**
     * Unlike in PaymentRecovery, payment_method here is a plain string rather than an
     * ApiPaymentMethod object.
     */
    @JsonClass(generateAdapter = true)
    data class StripeIntent(
        val id: String,
        @Json(name = "client_secret") val clientSecret: String,
        @Json(name = "payment_method") val paymentMethod: String
    ) : ApiFailedPaymentResponse()

    enum class Type(val jsonKey: String) {
        PAYMENT_RECOVERY("payment_recovery"),
        STRIPE_PAYMENT_INTENT("stripe_payment_intent")
    }
}

/**
 * No default value is set, so a missing "type" or a label not listed below makes the resulting
 * adapter throw instead of returning a fallback.
 */
fun apiFailedPaymentResponseJsonAdapter(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(ApiFailedPaymentResponse::class.java, "type")
        .withSubtype(
            ApiFailedPaymentResponse.PaymentRecovery::class.java,
            ApiFailedPaymentResponse.Type.PAYMENT_RECOVERY.jsonKey
        )
        .withSubtype(
            ApiFailedPaymentResponse.StripeIntent::class.java,
            ApiFailedPaymentResponse.Type.STRIPE_PAYMENT_INTENT.jsonKey
        )
