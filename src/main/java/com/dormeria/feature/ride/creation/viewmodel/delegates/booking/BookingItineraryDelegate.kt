/*
 * Declares the itinerary view contract: two click handlers for route requests, plus streams for
 * the date and passenger summary, a pair of locations for map directions, and itinerary items,
 * where origin and destination may be absent.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiLocation
import com.dormeria.feature.ride.creation.widgets.itinerary.ItineraryItem
import com.dormeria.textref.TextRef

import io.reactivex.Observable

import kotlin.Pair

import se.gustavkarlsson.koptional.Optional

interface BookingItineraryDelegate {
    fun onRouteToPickupClicked()
    fun onRouteToDestinationClicked()

    val bookingDateAndPassengers: Observable<TextRef>
    val actionGoogleMapsDirections: Observable<Pair<ApiLocation, ApiLocation>>

    val pickup: Observable<ItineraryItem>
    val dropoff: Observable<ItineraryItem>
    val origin: Observable<Optional<ItineraryItem>>
    val destination: Observable<Optional<ItineraryItem>>
}
