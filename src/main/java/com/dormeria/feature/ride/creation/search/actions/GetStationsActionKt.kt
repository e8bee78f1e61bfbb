/*
 * Maps an API station to a domain address. It copies the coordinates into a Point and keeps the
 * station id, so the address stays linked to its station.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.api.models.ApiStation
import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location

internal fun ApiStation.toLocation() = Location.Address(
    point = Point(lat, lng),
    streetName = streetName,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country,
    stationId = id,
    locationName = locationName,
)
