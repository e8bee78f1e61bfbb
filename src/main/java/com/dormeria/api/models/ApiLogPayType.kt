/*
 * Payment method types keyed by JSON names, with UNSUPPORTED named as the fallback constant.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiLogPayType {
    @Json(name = "card")
    CARD,

    @Json(name = "sepa_debit")
    SEPA_DEBIT,

    @Json(name = "paypal")
    PAYPAL,

    UNSUPPORTED
}
