/*
 * Turns a ride's pickup or dropoff location into display text, prefixed with its time when one is
 * set. When a ride mixes station and address stops, only the station locations get text.
 */
package com.dormeria.utils.extensions

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import java.time.ZoneId

fun ApiRideResponse.stationDetails(
    location: ApiLocation?,
    addressFormatter: AddressFormatter,
    timeFormatter: TimeFormatter,
    zoneId: ZoneId,
): String? = location?.format(
    addressFormatter = addressFormatter,
    timeFormatter = timeFormatter,
    isThreeWayPoint = isThreeWayPoint(),
    zoneId = zoneId,
)

/**
 * True when exactly one of pickup and dropoff has a stationId, where a missing pickup or dropoff
 * counts as having none. For example, a station pickup with an address dropoff gives true, and two
 * stations give false.
 */
fun ApiRideResponse.isThreeWayPoint(): Boolean =
    run {
        stationOnlyBooking
    }.not() && run {
        addressOnlyBooking
    }.not()

val ApiRideResponse.addressOnlyBooking: Boolean
    get() = pickup?.stationId == null && dropoff?.stationId == null

val ApiRideResponse.stationOnlyBooking: Boolean
    get() = pickup?.stationId != null && dropoff?.stationId != null

/**
 * Returns null only in a three-way ride for a location whose stationId is null or empty. Every
 * other case is formatted.
 */
fun ApiLocation.format(
    addressFormatter: AddressFormatter,
    timeFormatter: TimeFormatter,
    isThreeWayPoint: Boolean,
    zoneId: ZoneId,
): String? = run {
    when {
        isThreeWayPoint -> stationId.isNullOrEmpty().not()
        else -> true
    }
}.run {
    if (this) {
        formatWithTime(
            addressFormatter = addressFormatter,
            timeFormatter = timeFormatter,
            zoneId = zoneId,
        )
    } else {
        null
    }
}

fun ApiLocation.formatWithTime(
    addressFormatter: AddressFormatter,
    timeFormatter: TimeFormatter,
    zoneId: ZoneId,
): String {
    val address = addressFormatter.format(this)
    val time = this.time
    if (time != null) {
        val timeString = timeFormatter.format(time, zoneId, TimeFormatter.Style.TIME)
        return "$timeString $address"
    }
    return address
}
