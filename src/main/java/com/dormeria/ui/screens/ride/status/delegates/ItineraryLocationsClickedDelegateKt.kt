/*
 * Connects the screen to ItineraryLocationsClickedDelegate in both directions. Consumer extensions
 * push each Change into the knot's input. Observable extensions turn the delegate's navigation
 * signals back into plain tuples that the screen can act on.
 */
@file:JvmName("ItineraryLocationsClickedDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiStation
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.utils.extensions.mapNotNull
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Each of these four sends a singleton Change object, so repeated taps deliver the same instance.
 */
fun Consumer<Any>.onRouteToPickupClicked() {
    accept(ItineraryLocationsClickedDelegate.Change.RouteToPickupClicked)
}

fun Consumer<Any>.onRouteToDestinationClicked() {
    accept(ItineraryLocationsClickedDelegate.Change.RouteToDestinationClicked)
}

fun Consumer<Any>.onPickupStationClicked() {
    accept(ItineraryLocationsClickedDelegate.Change.PickupStationClicked)
}

fun Consumer<Any>.onDropoffStationClicked() {
    accept(ItineraryLocationsClickedDelegate.Change.DropoffStationClicked)
}

/**
 * ofType drops every other signal type, and map unwraps the (from, to) location pair.
 */
val Observable<Signal>.actionGoogleMapsDirections: Observable<Pair<ApiLocation, ApiLocation>>
    get() = ofType(NavigateToGoogleMapsDirectionsSignal::class.java)
        .map { it.value }

/**
 * Emits (station, title, schedules available) for station-details signals; any other signal maps
 * to null.
 */
val Observable<Mappable<Signal>>.actionNavigateToStation:
    Observable<Triple<ApiStation, TextRef, Boolean>>
    get() = mapNotNull {
        when (val data = it.value) {
            is NavigateToStationDetailsSignal -> {
                val title = TextRef.stringRes(data.titleRes)
                // && short-circuits, so for pickup, where checkSchedulers is false, the visibility
                // check never runs. Otherwise the check gets the station's schedule URL, the
                // Mappable's now and the signal's time.
                val isPublicTransportStationSchedulesAvailable = data.checkSchedulers &&
                    isPublicTransportScheduleVisible(data.station.publicTransportScheduleUrl, it.now, data.time)

                Triple(data.station, title, isPublicTransportStationSchedulesAvailable)
            }
            else -> null
        }
    }
