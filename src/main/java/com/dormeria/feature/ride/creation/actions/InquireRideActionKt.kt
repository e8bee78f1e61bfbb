/*
 * Converts ride inquiry responses into InquireRideAction results and builds request locations. A
 * response becomes a valid result through toAvailable or an invalid one through toInvalid, and
 * both keep only the first assistance entry. The origin and destination extensions let callers
 * read addresses from any request variant, giving null where that variant has none. createLocation
 * turns an optional address and time into an API location.
 */
@file:JvmName("InquireRideActionKt")

package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.feature.ride.creation.domain.Assistance
import com.dormeria.feature.ride.creation.domain.Location
import java.time.Instant

/**
 * Throws IllegalArgumentException when the response has no area, so call this only on responses
 * that carry one.
 */
internal fun ApiRideInquiryResponse.toAvailable(product: ApiProduct): InquireRideAction.Result.Valid = InquireRideAction.Result.Valid(
    area = requireNotNull(constraints.area) { "area missing from response: $constraints" },
    assistance = assistances.firstOrNull()?.toAssistance(),
    constraints = createConstraints(
        product,
        constraints.maxPassengers,
        constraints.maxWheelchairs,
        constraints.maxWalkers,
        constraints.maxStorageSpaces
    )
)

/**
 * Constraints are all or nothing: if any of the four limits is null, for example a missing
 * maxWalkers, the result is null rather than a partly filled object.
 */
private fun createConstraints(
    product: ApiProduct,
    maxPassengers: Int?,
    maxWheelchairs: Int?,
    maxWalkers: Int?,
    maxStorageSpaces: Int?
) = if (maxPassengers != null && maxWheelchairs != null && maxWalkers != null && maxStorageSpaces != null) {
    val passengers = product.rideOptions.passengers
    BookingConstraints(
        passengers.getSupportedTypes(),
        maxPassengers,
        maxWheelchairs,
        maxWalkers,
        maxStorageSpaces,
        passengers.bahncard,
        passengers.bluebadge,
        passengers.publicTransportTicket,
        passengers.nameRequiredIfNoPublicTransportTicket
    )
} else {
    null
}

/**
 * Passenger types that toPassengerType cannot map are dropped, so the list may be shorter than the
 * API list, or empty.
 */
private fun ApiRideOptions.Passenger.getSupportedTypes(): List<PassengerType> =
    passengerTypes
        .mapNotNull { passengerType -> passengerType.type.toPassengerType() }

internal val InquireRideAction.Request.origin: Location.Address?
    get() = when (this) {
        is InquireRideAction.Request.Time -> null
        is InquireRideAction.Request.Origin -> origin
        is InquireRideAction.Request.Destination -> origin
    }

internal val InquireRideAction.Request.destination: Location.Address?
    get() = when (this) {
        is InquireRideAction.Request.Time -> null
        is InquireRideAction.Request.Origin -> null
        is InquireRideAction.Request.Destination -> destination
    }

/**
 * Each flag is checked on its own, so one response can mark both origin and destination invalid,
 * while other error codes set no flag.
 */
internal fun ApiRideInquiryResponse.toInvalid() = InquireRideAction.Result.Invalid(
    invalidTime = errors.contains(ApiRideInquiryResponse.Error.SERVICE_NOT_AVAILABLE),
    invalidOrigin = errors.contains(ApiRideInquiryResponse.Error.ORIGIN_OUTSIDE_OF_SERVICE_AREA),
    invalidDestination = errors.contains(ApiRideInquiryResponse.Error.DESTINATION_OUTSIDE_OF_SERVICE_AREA),
    nextAvailability = availability.nextAvailability,
    assistance = assistances.firstOrNull()?.toAssistance()
)

private fun ApiRideInquiryResponse.Assistance.toAssistance(): Assistance =
    Assistance(
        title = title,
        text = text,
        url = href
    )

/**
 * With a null location, every address and coordinate field is null but the time is still sent, and
 * streetNumber is always null.
 */
internal fun createLocation(location: Location.Address?, time: Instant?) = ApiRideInquiryRequest.Location(
    lat = location?.point?.latitude,
    lng = location?.point?.longitude,
    locationName = location?.locationName,
    streetName = location?.streetName,
    streetNumber = null,
    postalCode = location?.postalCode,
    city = location?.city,
    county = location?.county,
    country = location?.country,
    time = time,
    stationId = location?.stationId
)
