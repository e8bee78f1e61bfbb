/*
 * Tip bounds for Moshi: required minimum, nullable maximum, suggested amounts list.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTipping(
    val minimum: ApiMoney,
    val maximum: ApiMoney?,
    val suggestions: List<ApiMoney>
)
