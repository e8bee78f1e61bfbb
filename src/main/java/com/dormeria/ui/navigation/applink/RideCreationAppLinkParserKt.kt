/*
 * Helpers that validate an app-link URI and pull typed query values from it for
 * RideCreationAppLinkParser. Scheme, authority and path must match exactly. Coordinates must parse
 * as doubles, and times must parse as ISO offset date-times, which are converted to Instant.
 * Failures are signalled with the two parameter exceptions so the parser can log which name was at
 * fault.
 */
package com.dormeria.ui.navigation.applink

import android.content.Intent
import android.net.Uri

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge

import java.time.Instant
import java.time.format.DateTimeFormatter

internal const val ORIGIN_LAT: String = "origin_lat"

internal const val ORIGIN_LNG: String = "origin_lng"

internal const val DESTINATION_LAT: String = "destination_lat"

internal const val DESTINATION_LNG: String = "destination_lng"

private const val PRODUCT_ID: String = "product_id"

private const val ARRIVAL_TIME: String = "arrival_time"

private const val DEPARTURE_TIME: String = "departure_time"

private const val PATH: String = "/create_ride"

private const val SCHEME: String = "https"

internal fun Intent.getValidUriOrNull(host: String): Uri? {
    val uri = data ?: return null
    // These are exact matches, so a path of /create_ride/ or an authority with a port that host
    // lacks yields null.
    return if (uri.scheme != SCHEME || uri.authority != host || uri.path != PATH) {
        null
    } else {
        uri
    }
}

/**
 * Returns the value of the given [name], or throws [MissingQueryParameterException] if missing or not a number.
 */
internal fun Uri.getParameterAsDouble(name: String): Double {
    return this.getQueryParameter(name)
        ?.toDoubleOrNull()
        ?: throw MissingQueryParameterException(name)
}

/**
 * Returns a fixed booking time if exactly one of departure or arrival time is set, else `null`.
 * Throws [InvalidParameterException] if a set time can't be parsed.
 */
internal fun Uri.getOptionalBookingTime(): BookingTime? {
    val departureTime = getInstantParam(DEPARTURE_TIME)
    val arrivalTime = getInstantParam(ARRIVAL_TIME)

    // Both times set, or neither, falls to else and yields null. Both are parsed first, so a bad
    // value in either one throws even when the other is valid.
    return when {
        departureTime != null && arrivalTime == null -> {
            BookingTime.Fixed(
                time = departureTime,
                lounge = Lounge.Departure,
            )
        }

        arrivalTime != null && departureTime == null -> {
            BookingTime.Fixed(
                time = arrivalTime,
                lounge = Lounge.Arrival,
            )
        }

        else -> null
    }
}

internal fun Uri.getOptionalProductId(): String? = getQueryParameter(PRODUCT_ID)

/**
 * An absent parameter returns null. A value without an offset fails ISO_OFFSET_DATE_TIME and is
 * rethrown as InvalidParameterException carrying the name and cause.
 */
private fun Uri.getInstantParam(name: String): Instant? {
    val string = getQueryParameter(name) ?: return null
    return try {
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(string, Instant::from)
    } catch (e: Exception) {
        throw InvalidParameterException(name = name, cause = e)
    }
}
