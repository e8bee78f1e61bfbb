/*
 * Pairs an integer amount with a currency string.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMoney(
    val amount: Int,
    val currency: String,
)
