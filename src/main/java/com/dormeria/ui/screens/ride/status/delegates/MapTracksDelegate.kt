/*
 * Derives map line data from ride states: the endpoints of a straight pickup-to-dropoff line, the
 * two walking tracks and the driving track. Each stream repeats a value only when it changes.
 * Track streams emit Absent when data is missing so observers can clear what they drew.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.google.android.gms.maps.model.LatLng
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiTrack
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.utils.extensions.toLatLng
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

/**
 * Emits only for Ready states without a route; once a route exists, the line comes from
 * drivingTrack instead.
 */
val Observable<State>.pickupToDropOffRoute: Observable<Pair<LatLng, LatLng>>
    get() = ofType(State.Ready::class.java)
        .filter { it.rideData.route == null }
        .map {
            val rideData = it.rideData

            // Uses the same fallback rule as the markers: a pickup with no station id and a
            // walking duration of 0 is replaced by the origin.
            val startLocation: ApiLocation = rideData.pickup?.takeIf { it.isMarkerVisible() } ?: rideData.origin
            val endLocation: ApiLocation = rideData.dropoff?.takeIf { it.isMarkerVisible() } ?: rideData.destination

            startLocation.toLatLng() to endLocation.toLatLng()
        }.distinctUntilChanged()

/**
 * Absent when the state is not Ready, there is no pickup, or the pickup has no walking track.
 */
val Observable<State>.pickupWalkingTrack: Observable<Optional<ApiTrack>>
    get() = map { (it as? State.Ready)?.rideData?.pickup?.walkingTrack.toOptional() }
        .distinctUntilChanged()

val Observable<State>.dropoffWalkingTrack: Observable<Optional<ApiTrack>>
    get() = map { (it as? State.Ready)?.rideData?.dropoff?.walkingTrack.toOptional() }
        .distinctUntilChanged()

val Observable<State>.drivingTrack: Observable<Optional<ApiTrack>>
    get() = map { (it as? State.Ready)?.rideData?.route?.track.toOptional() }
        .distinctUntilChanged()
