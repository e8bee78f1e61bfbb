/*
 * Holds a postal address made of seven required strings, which Moshi reads and writes through a
 * generated adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAddress(
  val locationName: String,
  val streetName: String,
  val streetNumber: String,
  val postalCode: String,
  val city: String,
  val county: String,
  val country: String,
)
