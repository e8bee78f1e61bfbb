/*
 * Promo code kinds read by their @Json names; unrecognised values become UNSUPPORTED.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiPromoCodeType {
    @Json(name = "promotion")
    PROMO,

    @Json(name = "credit")
    CREDIT,

    UNSUPPORTED
}
