/*
 * Query parameter names and Uri helpers that read the ride creation link's coordinates and its
 * optional ISO 8601 booking time.
 */
package com.dormeria.ui.navigation.deeplink

import android.net.Uri
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import java.time.Instant
import java.time.format.DateTimeFormatter

internal const val PATH = "/createRide"
internal const val ORIGIN_LAT = "origin_lat"
internal const val ORIGIN_LNG = "origin_lng"
internal const val DESTINATION_LAT = "destination_lat"
internal const val DESTINATION_LNG = "destination_lng"
private const val DEPARTURE_TIME = "departure_time"
private const val ARRIVAL_TIME = "arrival_time"
/**
 * Absent and non-numeric values both throw MissingQueryParameterException, for example
 * origin_lat=abc.
 */
internal fun Uri.requireDoubleParam(name: String): Double =
    getQueryParameter(name)?.toDoubleOrNull() ?: throw MissingQueryParameterException(name)

/**
 * Exactly one of the two times gives a Fixed booking time; both or neither give null.
 */
internal fun Uri.getBookingTime(): BookingTime? {
    val departure: Instant? = getInstantParam(DEPARTURE_TIME)
    val arrival: Instant? = getInstantParam(ARRIVAL_TIME)
    return when {
        departure != null && arrival == null -> BookingTime.Fixed(departure, Lounge.Departure)
        arrival != null && departure == null -> BookingTime.Fixed(arrival, Lounge.Arrival)
        else -> null
    }
}

private fun Uri.getInstantParam(name: String): Instant? = getQueryParameter(name)?.let { text ->
    try {
        // The text must carry an offset, so 2017-11-01T15:00:00+08:00 becomes the instant 07:00
        // UTC.
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(text) { temporal -> Instant.from(temporal) }
    } catch (ex: Exception) {
        // Any parse failure is rethrown with the parameter name attached.
        throw InvalidParameterException(name, ex)
    }
}
