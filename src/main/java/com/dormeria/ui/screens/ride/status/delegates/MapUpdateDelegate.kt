/*
 * Turns the ride-status state stream into camera moves for the map. Only Ready states with
 * followMe on pass through, and a state is skipped when its status, the four ride locations, its
 * position data and followMe all equal the previous one. resolveMapScene picks which points to
 * frame for the current ride status and falls back to the ride's known stops. A single point
 * becomes a PositionUpdate, and several become a BoundsUpdate.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.google.android.gms.maps.model.LatLng
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.ui.screens.ride.status.map.BoundsUpdate
import com.dormeria.ui.screens.ride.status.map.MapUpdate
import com.dormeria.ui.screens.ride.status.map.PositionUpdate
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.RideStatus.Booked
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.State.Ready
import com.dormeria.utils.extensions.toBounds
import com.dormeria.utils.extensions.toLatLng
import io.reactivex.Observable

/**
 * distinctUntilChanged runs before the followMe filter, so turning followMe off and back on emits
 * again even when nothing else changed.
 */
val Observable<State>.actionMapUpdate: Observable<MapUpdate>
    get() = ofType(Ready::class.java)
        .distinctUntilChanged { t1, t2 ->
            t1.rideStatus == t2.rideStatus &&
                t1.rideData.areRideLocationsEqual(t2.rideData) &&
                t1.positionData == t2.positionData &&
                t1.followMe == t2.followMe }
        .filter { it.followMe }
        .map { ready ->
            val locations = resolveMapScene(ready)

            // A failed check throws IllegalStateException inside map, which ends the stream with
            // an error.
            check(locations.isNotEmpty()) { "Scene locations must not be empty in $ready" }

            // singleOrNull is null for two or more points. For example, [vehicle, dropoff] becomes
            // a BoundsUpdate over both, while [destination] alone becomes a PositionUpdate.
            locations.singleOrNull()?.let { PositionUpdate(it) }
                ?: locations.let { BoundsUpdate(it.toBounds()) }
        }

/**
 * @return true if origin, pickup, dropoff and destination locations are the same
 */
private fun RideData.areRideLocationsEqual(other: RideData) =
    pickup == other.pickup &&
        origin == other.origin &&
        dropoff == other.dropoff &&
        destination == other.destination

/**
 * Chooses the points to frame from the ride status, dropping any that are unknown.
 */
private fun resolveMapScene(ready: Ready): List<LatLng> =
    with(ready.rideData) {
        val pickupLatLng = pickup?.let(ApiLocation::toLatLng)
        val dropoffLatLng = dropoff?.let(ApiLocation::toLatLng)
        val originLatLng = origin.toLatLng()
        val destinationLatLng = destination.toLatLng()
        val vehicleLatLng = ready.positionData.vehicle?.let { it.toLatLng() }
        val userLatLng = ready.positionData.user

        // Keeps the stop order origin, pickup, dropoff, destination, and leaves out a missing
        // pickup or dropoff.
        val defaultLocations = listOfNotNull(originLatLng, pickupLatLng, dropoffLatLng, destinationLatLng)
        val sceneLocations = when (ready.rideStatus) {
            // Before pickup, the pickup point, origin, vehicle and user are framed together, and
            // absent ones are dropped.
            Booked.Current.MovingToPickup,
            Booked.Current.ArrivedAtPickup -> listOfNotNull(
                pickupLatLng, originLatLng, vehicleLatLng, userLatLng
            )
            // Exactly one lead point is used during the ride: the vehicle, else the user, else the
            // pickup.
            Booked.Current.MovingToDropoff -> listOfNotNull(
                vehicleLatLng ?: userLatLng ?: pickupLatLng, dropoffLatLng, destinationLatLng
            )
            // Unlike MovingToDropoff, there is no fallback here when the vehicle position is
            // unknown.
            Booked.Current.ArrivedAtDropoff -> listOfNotNull(
                vehicleLatLng, dropoffLatLng, destinationLatLng
            )
            is Booked.Finished.Unrated -> listOfNotNull(
                dropoffLatLng, destinationLatLng
            )
            else -> defaultLocations
        }

        // If the chosen list is empty, the default stops are used instead. For example, an Unrated
        // ride with neither a dropoff nor a destination point gets the default stops.
        defaultLocations.takeIf { sceneLocations.isNullOrEmpty() } ?: sceneLocations
    }

/**
 * Converts a vehicle position for map use, as in the vehicle point above.
 */
fun ApiVehiclePosition.toLatLng() = LatLng(lat, lng)
