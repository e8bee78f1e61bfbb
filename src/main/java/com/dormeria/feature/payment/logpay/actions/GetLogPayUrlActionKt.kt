/*
 * Maps each feature-level payment type one-to-one onto the API enum entry of the same name. The
 * exhaustive when makes adding a Type fail to compile until it is mapped here.
 */
@file:JvmName("GetLogPayUrlActionKt")

package com.dormeria.feature.payment.logpay.actions

import com.dormeria.api.models.ApiLogPayType

/**
 * Simple type conversion from [GetLogPayUrlAction.Type] to [ApiLogPayType].
 */
internal fun GetLogPayUrlAction.Type.toApiLogPayType(): ApiLogPayType {
    return when (this) {
        GetLogPayUrlAction.Type.CARD -> ApiLogPayType.CARD
        GetLogPayUrlAction.Type.SEPA_DEBIT -> ApiLogPayType.SEPA_DEBIT
    }
}
