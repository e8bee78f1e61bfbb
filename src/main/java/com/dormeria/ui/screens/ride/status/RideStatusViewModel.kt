/*
 * Describes, as Rx streams, everything the ride status screen shows and every navigation it can
 * trigger, plus the user events it accepts. The view subscribes to the display properties, such as
 * header, markers, tracks and itinerary items, and to the action streams for navigation and map
 * updates, and it reports taps and map gestures back through the on-methods. Values that may be
 * absent are wrapped in Optional, so absence arrives as an emitted empty value rather than as
 * silence. Tipping and rating are one-shot: a Completable and a Single instead of Observables.
 */
package com.dormeria.ui.screens.ride.status

import com.google.android.gms.maps.model.LatLng
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiStation
import com.dormeria.api.models.ApiTrack
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.MarkerInfoData
import com.dormeria.ui.screens.ride.rating.RatingArgs
import com.dormeria.ui.screens.ride.status.delegates.FooterContent
import com.dormeria.ui.screens.ride.status.map.MapUpdate
import com.dormeria.ui.screens.ride.status.model.CancellationNote
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.widgets.itinerary.ItineraryItem
import com.dormeria.ui.widgets.itinerary.RideProgress
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair
import kotlin.Triple
import se.gustavkarlsson.koptional.Optional

interface RideStatusViewModel {
    val progress: Observable<Optional<RideProgress>>
    val errors: Observable<TextRef>
    val footerViewContent: Observable<FooterContent>
    val headerText: Observable<TextRef>

    val pickupToDropOffRoute: Observable<Pair<LatLng, LatLng>>

    val pickupMarkerInfo: Observable<Pair<LatLng, MarkerInfoData>>
    val dropoffMarkerInfo: Observable<Pair<LatLng, MarkerInfoData>>
    /**
     * Origin and destination markers are Optional, unlike the pickup and dropoff markers, so
     * subscribers must handle an empty value.
     */
    val originMarkerInfo: Observable<Optional<Pair<LatLng, MarkerInfoData>>>
    val destinationMarkerInfo: Observable<Optional<Pair<LatLng, MarkerInfoData>>>
    val vehiclePositions: Observable<ApiVehiclePosition>
    val userPositions: Observable<LatLng>
    val drivingTrack: Observable<Optional<ApiTrack>>
    val pickupWalkingTrack: Observable<Optional<ApiTrack>>
    val dropoffWalkingTrack: Observable<Optional<ApiTrack>>
    val rideCancelled: Observable<Optional<CancellationNote>>
    val destination: Observable<Optional<ItineraryItem>>
    val origin: Observable<Optional<ItineraryItem>>
    val pickup: Observable<ItineraryItem>
    val dropoff: Observable<ItineraryItem>
    val shuttleName: Observable<Optional<TextRef>>

    val editPassengerButtonVisible: Observable<Boolean>
    val followMeButtonVisible: Observable<Boolean>
    val highlightBoxVisible: Observable<Boolean>
    val highlightBoxIsInTextMode: Observable<Boolean>
    /**
     * Emits two texts together, so both parts of the highlight box always change at once.
     */
    val highlightBoxTexts: Observable<Pair<TextRef, TextRef>>
    /**
     * Emits a drawable resource id as a plain Int.
     */
    val highlightImageDrawable: Observable<Int>
    val backButtonVisible: Observable<Boolean>
    val progressBarVisible: Observable<Boolean>
    val progressBarText: Observable<TextRef>

    val actionNavigateToVehicleDetails: Observable<String>
    val actionNavigateToTicket: Observable<TicketData>
    /**
     * The station comes with a text and a flag in one Triple, so the navigation target gets all
     * three in one emission.
     */
    val actionNavigateToStationDetails: Observable<Triple<ApiStation, TextRef, Boolean>>

    val actionNavigateToEditPassengers: Observable<Signal.NavigateToEditPassengers>

    val actionMapUpdate: Observable<MapUpdate>
    val actionGoogleMapsDirections: Observable<Pair<ApiLocation, ApiLocation>>
    val actionNavigateBack: Observable<Unit>
    val actionFinishActivity: Observable<Unit>
    val actionSceneCompleted: Observable<Unit>
    val actionNavigateBackOrToTripSelection: Observable<Unit>

    /**
     * Carries no value, so subscribers only learn that tipping should be shown, through
     * completion.
     */
    val actionShowTipping: Completable
    /**
     * Emits at most once, with the arguments the rating screen needs.
     */
    val actionNavigateToRating: Single<RatingArgs>

    fun onBackClicked()
    fun onShuttleClicked()
    fun onRouteToPickupClicked()
    fun onRouteToDestinationClicked()
    fun onPickupStationClicked()
    fun onDropoffStationClicked()
    /**
     * Paired with onUserStoppedInteractingWithMap, which marks the end of the same map gesture.
     */
    fun onUserStartedInteractingWithMap()
    fun onUserStoppedInteractingWithMap()
    fun onDoneClicked()
    fun onTicketClicked()
    fun onEditPassengersClicked()
}
