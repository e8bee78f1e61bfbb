/*
 * A resolved place with its id, coordinates, name and address parts. Every field is non-null, so
 * each one must be supplied.
 */
package com.dormeria.lib.places.model

data class PlaceDetails(
    val id: String,
    val lat: Double,
    val lng: Double,
    val name: String,
    val formattedAddress: String,
    val streetName: String,
    val streetNumber: String,
    val postalCode: String,
    val city: String,
    val county: String,
    val country: String,
)
