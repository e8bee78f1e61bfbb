/*
 * Holds a seven-part postal address as non-null strings, which Moshi reads and writes through
 * ApiAddressJsonAdapter.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAddress(
    val locationName: String,
    val streetName: String,
    val streetNumber: String,
    val postalCode: String,
    val city: String,
    val county: String,
    val country: String
)
