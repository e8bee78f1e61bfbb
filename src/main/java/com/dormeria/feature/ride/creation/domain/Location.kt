/*
 * A location used in ride creation, where every variant exposes a map point: either a bare point,
 * or a named address whose other details are all optional.
 */
package com.dormeria.feature.ride.creation.domain

import com.dormeria.domain.map.models.Point

sealed class Location {

    abstract val point: Point

    data class Raw(override val point: Point) : Location()

    data class Address(
        override val point: Point,
        val locationName: String,
        val streetName: String? = null,
        val streetNumber: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val county: String? = null,
        val country: String? = null,
        val stationId: String? = null
    ) : Location()
}
