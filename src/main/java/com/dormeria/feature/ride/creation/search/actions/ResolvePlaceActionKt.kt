/*
 * Maps place details to a domain address. Unlike the station mapping, it passes no stationId and
 * takes locationName from the place name.
 */
package com.dormeria.feature.ride.creation.search.actions

import com.dormeria.domain.map.models.Point
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.lib.places.model.PlaceDetails

internal fun PlaceDetails.toLocation() = Location.Address(
    point = Point(lat, lng),
    streetName = streetName,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country,
    locationName = name,
)
