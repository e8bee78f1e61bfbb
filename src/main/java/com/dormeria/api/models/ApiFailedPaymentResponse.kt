package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The subtype is chosen by the "type" field's label; an unregistered label fails because no
 * default is set.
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
