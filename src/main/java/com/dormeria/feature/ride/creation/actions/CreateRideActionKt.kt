package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.domain.Location
import java.time.Instant

/**
 * Stamps the address with the given time and maps county to state. Fields that have no address
 * counterpart are left null, and tags is left empty.
 */
internal fun Location.Address.toApiLocation(time: Instant): ApiLocation {
    return ApiLocation(
        latitude = point.latitude,
        longitude = point.longitude,
        name = locationName,
        streetName = streetName,
        streetNumber = streetNumber,
        postcode = postalCode,
        city = city,
        state = county,
        country = country,
        accuracy = null,
        time = time,
        verticalAccuracy = null,
        stationId = stationId,
        deliveryInfo = null,
        questionnaireAnswers = null,
        altitude = null,
        tags = emptyList()
    )
}
