/*
 * Payment method kinds read from JSON; any unlisted string becomes UNSUPPORTED instead of failing.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(
    name = "UNSUPPORTED",
)
enum class ApiStripeType {
    @Json(name = "card") CARD,
    @Json(name = "sepa_debit") SEPA_DEBIT,
    UNSUPPORTED,
}
