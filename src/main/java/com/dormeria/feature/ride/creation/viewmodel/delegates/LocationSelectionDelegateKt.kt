/*
 * Converts an API station into a Location.Address, copying its address fields, building a Point
 * from lat and lng and keeping the station id as stationId.
 */
@file:JvmName("LocationSelectionDelegateKt")

package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiStation
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location

internal fun ApiStation.toLocation() = Location.Address(
    point = Point(lat, lng),
    locationName = locationName,
    streetName = streetName,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country,
    stationId = id
)
