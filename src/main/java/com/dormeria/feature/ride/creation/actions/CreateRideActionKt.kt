package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.domain.Location
import java.time.Instant

/**
 * Stamps the address with the given time. Fields that have no address counterpart are left null,
 * and displayTimes is left empty.
 */
internal fun Location.Address.toApiLocation(time: Instant?): ApiLocation {
    return ApiLocation(
        lat = point.latitude,
        lng = point.longitude,
        locationName = locationName,
        streetName = streetName,
        streetNumber = streetNumber,
        postalCode = postalCode,
        city = city,
        county = county,
        country = country,
        type = null,
        time = time,
        waypointType = null,
        stationId = stationId,
        walkingDuration = null,
        walkingTrack = null,
        station = null,
        displayTimes = emptyList()
    )
}
