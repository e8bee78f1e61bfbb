/*
 * Turns a stream of ride states into map marker data for the ride's origin, pickup, dropoff and
 * destination, each as a coordinate paired with info-bubble content. Only a Ready state yields
 * markers. When the pickup or dropoff has no marker of its own, that marker is drawn at the origin
 * or destination instead, and the origin or destination marker is emitted as Absent so one place
 * never gets two markers. Each stream repeats a value only when it differs from the previous one.
 */
package com.dormeria.ui.screens.ride.status.delegates

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.MarkerInfoData
import com.dormeria.ui.screens.ride.MarkerType
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.mapNotNull
import com.dormeria.utils.extensions.toLatLng
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * True when the pickup has no marker of its own, in which case the pickup marker is placed at the
 * origin.
 */
val RideData.useOriginInsteadOfPickup: Boolean
    get() = !pickup.isMarkerVisible()

/**
 * True when the dropoff has no marker of its own, in which case the dropoff marker is placed at
 * the destination.
 */
val RideData.useDestinationInsteadOfDropoff: Boolean
    get() = !dropoff.isMarkerVisible()

// A location gets its own marker when it is a station or needs a walk to reach it.
fun ApiLocation?.isMarkerVisible(): Boolean =
    this != null && (stationId != null || (walkingDuration ?: 0L) > 0L)

/**
 * Builds one marker from a location: its coordinate, a string-resource title, the location
 * formatted through the given formatter as subtitle, and the location's time as event time.
 */
private fun ApiLocation.toMarkerInfo(
    format: (ApiLocation) -> String,
    @StringRes titleStringRes: Int,
    @ColorRes backgroundColor: Int,
    type: MarkerType
): Pair<LatLng, MarkerInfoData> = Pair(
    toLatLng(),
    MarkerInfoData(
        title = TextRef.stringRes(titleStringRes),
        subtitle = TextRef.string(format(this)),
        tintColorRes = backgroundColor,
        eventTime = time,
        type = type
    )
)

val Observable<Mappable<State>>.originMarkerInfo: Observable<Optional<Pair<LatLng, MarkerInfoData>>>
    get() = map {
        // Any state other than Ready yields no ride data.
        val rideData = (it.value as? State.Ready)?.rideData
        when {
            rideData == null -> Absent
            // Absent here hides the origin because the pickup marker is already drawn on it.
            rideData.useOriginInsteadOfPickup -> Absent
            else -> rideData.origin.toMarkerInfo(
                it.addressFormatter::format,
                R.string.ride_start,
                R.color.rideStart,
                MarkerType.ORIGIN
            ).toOptional()
        }
    }.distinctUntilChanged()

val Observable<Mappable<State>>.pickupMarkerInfo: Observable<Pair<LatLng, MarkerInfoData>>
    get() = mapNotNull {
        // Non-Ready states are dropped by mapNotNull, so observers keep the last pickup marker
        // instead of receiving a clear.
        val rideData = (it.value as? State.Ready)?.rideData
        when {
            // requireNotNull cannot throw in the else branch: the origin fallback is skipped only
            // when isMarkerVisible returned true, which requires a non-null pickup.
            rideData == null -> null
            else -> rideData.run { if (useOriginInsteadOfPickup) origin else requireNotNull(pickup) }.toMarkerInfo(
                it.addressFormatter::format,
                R.string.ride_pickup,
                backgroundColor = R.color.rideStart,
                type = MarkerType.PICKUP
            )
        }
    }.distinctUntilChanged()

val Observable<Mappable<State>>.dropoffMarkerInfo: Observable<Pair<LatLng, MarkerInfoData>>
    get() = mapNotNull {
        // Mirrors the pickup stream: the destination is used when the dropoff has no marker, and
        // non-Ready states emit nothing.
        val rideData = (it.value as? State.Ready)?.rideData
        when {
            rideData == null -> null
            else -> rideData.run { if (useDestinationInsteadOfDropoff) destination else requireNotNull(dropoff) }.toMarkerInfo(
                it.addressFormatter::format,
                R.string.ride_dropoff,
                backgroundColor = R.color.rideEnd,
                type = MarkerType.DROPOFF
            )
        }
    }.distinctUntilChanged()

val Observable<Mappable<State>>.destinationMarkerInfo: Observable<Optional<Pair<LatLng, MarkerInfoData>>>
    get() = map {
        // Mirrors the origin stream: Absent when not Ready or when the dropoff marker already sits
        // on the destination.
        val rideData = (it.value as? State.Ready)?.rideData
        when {
            rideData == null -> Absent
            rideData.useDestinationInsteadOfDropoff -> Absent
            else -> rideData.destination.toMarkerInfo(
                it.addressFormatter::format,
                R.string.ride_destination,
                R.color.rideEnd,
                type = MarkerType.DESTINATION
            ).toOptional()
        }
    }.distinctUntilChanged()
