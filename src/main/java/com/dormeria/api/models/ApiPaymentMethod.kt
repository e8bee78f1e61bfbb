/*
 * Models a payment method that is read and written as JSON through a Moshi-generated adapter and
 * passed between Android components as a Parcelable. Each instance pairs a required type with an
 * optional id and an optional display summary, whose kind falls back to UNSUPPORTED for unknown
 * wire values. The companion builds instances: three factories take a provider id and leave the
 * summary null, while three shared constants carry neither id nor summary and are grouped in
 * ALL_STATIC.
 */
package com.dormeria.api.models

import android.os.Parcelable
import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ApiPaymentMethod(
    @Json(name = "payment_method_type") val paymentMethodType: ApiPaymentMethodType,
    val id: String?,
    val summary: Summary?
) : Parcelable {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Summary(
        val kind: Kind,
        val title: String,
        val expiration: String?,
        @Json(name = "mandate_url") val mandateUrl: String?
    ) : Parcelable {
        /** Unknown kinds are read as [UNSUPPORTED]. */
        @Parcelize
        @FallbackEnum(name = "UNSUPPORTED")
        enum class Kind : Parcelable {
            /**
             * Wire names differ from the constant names, so the JSON value "card" is read as
             * CREDIT_CARD.
             */
            @Json(name = "card") CREDIT_CARD,
            @Json(name = "sepa_debit") SEPA_DEBIT,
            @Json(name = "paypal") PAYPAL,
            @Json(name = "cash") CASH,
            @Json(name = "service_credits") SERVICE_CREDITS,
            UNSUPPORTED;
        }
    }

    companion object {
        fun stripe(id: String) = ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.STRIPE,
            id = id,
            summary = null
        )

        fun logPay(id: String) = ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.LOGPAY,
            id = id,
            summary = null
        )

        /** Payment method provided by the PSP. */
        fun pspProvided(id: String) = ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.PSP_PROVIDED,
            id = id,
            summary = null
        )

        val CASH = ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.CASH,
            id = null,
            summary = null
        )

        val SERVICE_CREDITS = ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.SERVICE_CREDITS,
            id = null,
            summary = null
        )

        val PUBLIC_TRANSPORT_TICKET = ApiPaymentMethod(
            paymentMethodType = ApiPaymentMethodType.PUBLIC_TRANSPORT_TICKET,
            id = null,
            summary = null
        )

        /**
         * Set membership uses data-class equality, so a parsed method with type CASH and a null id
         * and summary is found here even if it is not this exact object.
         */
        val ALL_STATIC = setOf(
            CASH,
            SERVICE_CREDITS,
            PUBLIC_TRANSPORT_TICKET
        )
    }
}
