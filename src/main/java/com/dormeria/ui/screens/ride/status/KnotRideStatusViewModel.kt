/*
 * Backs the ride status screen with a Knot state machine: user events such as clicks and map
 * gestures go into the composite knot's change input, and every screen output is an Rx stream
 * derived from the knot's state or from the injected signal subject. At construction each injected
 * prime registers with the knot before the knot is composed, and the knot joins the injected
 * disposables so its lifetime follows theirs. Outputs that need formatting wrap each emission in a
 * Mappable carrying the current time and the formatters, while the rest read the raw state or
 * subject. The mapping and change logic comes from extension members imported from the delegates
 * package.
 */
package com.dormeria.ui.screens.ride.status

import android.content.res.Resources
import com.google.android.gms.maps.model.LatLng
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiStation
import com.dormeria.api.models.ApiTrack
import com.dormeria.api.models.ApiVehiclePosition
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.ui.screens.ride.MarkerInfoData
import com.dormeria.ui.screens.ride.rating.RatingArgs
import com.dormeria.ui.screens.ride.status.delegates.FooterContent
import com.dormeria.ui.screens.ride.status.delegates.ShowTippingDelegate
import com.dormeria.ui.screens.ride.status.delegates.actionFinishActivity
import com.dormeria.ui.screens.ride.status.delegates.actionGoogleMapsDirections
import com.dormeria.ui.screens.ride.status.delegates.actionMapUpdate
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateBack
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateBackOrToTripSelection
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateToEditPassengers
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateToRating
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateToStation
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateToTicket
import com.dormeria.ui.screens.ride.status.delegates.actionNavigateToVehicleDetails
import com.dormeria.ui.screens.ride.status.delegates.actionSceneCompleted
import com.dormeria.ui.screens.ride.status.delegates.backButtonVisible
import com.dormeria.ui.screens.ride.status.delegates.destination
import com.dormeria.ui.screens.ride.status.delegates.destinationMarkerInfo
import com.dormeria.ui.screens.ride.status.delegates.drivingTrack
import com.dormeria.ui.screens.ride.status.delegates.dropoff
import com.dormeria.ui.screens.ride.status.delegates.dropoffMarkerInfo
import com.dormeria.ui.screens.ride.status.delegates.dropoffWalkingTrack
import com.dormeria.ui.screens.ride.status.delegates.editPassengersButtonVisible
import com.dormeria.ui.screens.ride.status.delegates.errors
import com.dormeria.ui.screens.ride.status.delegates.followMeButtonVisible
import com.dormeria.ui.screens.ride.status.delegates.footerViewContent
import com.dormeria.ui.screens.ride.status.delegates.headerText
import com.dormeria.ui.screens.ride.status.delegates.getHighlightBoxIsInTextMode
import com.dormeria.ui.screens.ride.status.delegates.getHighlightBoxTexts
import com.dormeria.ui.screens.ride.status.delegates.getHighlightBoxVisible
import com.dormeria.ui.screens.ride.status.delegates.getHighlightImageDrawable
import com.dormeria.ui.screens.ride.status.delegates.origin
import com.dormeria.ui.screens.ride.status.delegates.originMarkerInfo
import com.dormeria.ui.screens.ride.status.delegates.pickup
import com.dormeria.ui.screens.ride.status.delegates.pickupMarkerInfo
import com.dormeria.ui.screens.ride.status.delegates.pickupToDropOffRoute
import com.dormeria.ui.screens.ride.status.delegates.pickupWalkingTrack
import com.dormeria.ui.screens.ride.status.delegates.progressBarText
import com.dormeria.ui.screens.ride.status.delegates.progressBarVisible
import com.dormeria.ui.screens.ride.status.delegates.rideCancelled
import com.dormeria.ui.screens.ride.status.delegates.rideProgress
import com.dormeria.ui.screens.ride.status.delegates.shuttleName
import com.dormeria.ui.screens.ride.status.delegates.userPosition
import com.dormeria.ui.screens.ride.status.delegates.vehiclePosition
import com.dormeria.ui.screens.ride.status.delegates.onBackPressed
import com.dormeria.ui.screens.ride.status.delegates.onDoneClicked
import com.dormeria.ui.screens.ride.status.delegates.onDropoffStationClicked
import com.dormeria.ui.screens.ride.status.delegates.onEditPassengersClicked
import com.dormeria.ui.screens.ride.status.delegates.onPickupStationClicked
import com.dormeria.ui.screens.ride.status.delegates.onRouteToDestinationClicked
import com.dormeria.ui.screens.ride.status.delegates.onRouteToPickupClicked
import com.dormeria.ui.screens.ride.status.delegates.onShuttleClicked
import com.dormeria.ui.screens.ride.status.delegates.onTicketClicked
import com.dormeria.ui.screens.ride.status.delegates.onUserStartedInteractingWithMap
import com.dormeria.ui.screens.ride.status.delegates.onUserStoppedInteractingWithMap
import com.dormeria.ui.screens.ride.status.map.MapUpdate
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.CancellationNote
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.widgets.itinerary.ItineraryItem
import com.dormeria.ui.widgets.itinerary.RideProgress
import com.dormeria.utils.datetime.TimeProvider
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import se.gustavkarlsson.koptional.Optional

/**
 * All collaborators are constructor-injected; this class only reads signaler and never emits into
 * it.
 */
class KnotRideStatusViewModel @Inject internal constructor(
    primes: Set<@JvmSuppressWildcards PrimeRegistrar<State>>,
    disposables: CompositeDisposable,

    private val showTippingDelegate: ShowTippingDelegate,
    private val knot: CompositeKnot<State>,
    private val signaler: PublishSubject<Signal>,

    private val resources: Resources,
    private val timeFormatter: TimeFormatter,
    private val timeRangeFormatter: TimeRangeFormatter,
    private val addressFormatter: AddressFormatter,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val timeProvider: TimeProvider

) : RideStatusViewModel {
    init {
        // Adding the knot to the composite means disposing that composite also disposes the knot.
        disposables += knot

        // compose is called only after this loop, so every prime in the set is registered by the
        // time the knot is composed.
        primes.forEach { it.registerPrime(knot) }
        knot.compose()
    }

    /**
     * A getter, not a stored field: each read builds a new chain, so share only joins subscribers
     * of that one returned Observable. The map runs per emission, so now is the time of each
     * emission, not of subscription.
     */
    private val state: Observable<Mappable<State>>
        get() = knot.state
            .map { it.asMappable() }
            .share()

    /**
     * Same pattern as state, applied to signals; only errors and station navigation read through
     * it, while the other signal outputs filter signaler directly.
     */
    private val signal: Observable<Mappable<Signal>>
        get() = signaler
            .map { it.asMappable() }
            .share()

    /**
     * Header and highlight box outputs read the Mappable state, so their delegates get the time,
     * resources and formatters alongside the state.
     */
    override val headerText: Observable<TextRef> get() = state.headerText
    override val highlightBoxVisible: Observable<Boolean> get() = state.getHighlightBoxVisible()
    override val highlightBoxIsInTextMode: Observable<Boolean> get() = state.getHighlightBoxIsInTextMode()
    override val highlightBoxTexts: Observable<Pair<TextRef, TextRef>> get() = state.getHighlightBoxTexts()
    override val highlightImageDrawable: Observable<Int> get() = state.getHighlightImageDrawable()

    /**
     * Tipping comes from its own delegate rather than from the knot state or signals.
     */
    override val actionShowTipping: Completable get() = showTippingDelegate.actionShowTipping

    /**
     * Reads the raw knot state, without the time or formatters that headerText receives.
     */
    override val footerViewContent: Observable<FooterContent> get() = knot.state.footerViewContent

    /**
     * Each click or gesture method pushes a change into the knot through a delegate extension on
     * knot.change; any result appears on the output streams, not as a return value.
     */
    override fun onEditPassengersClicked() =
        knot.change.onEditPassengersClicked()

    /**
     * Errors go through the Mappable signal, so the delegate can build each TextRef with resources
     * and formatters at hand.
     */
    override val errors: Observable<TextRef> get() = signal.errors
    override val backButtonVisible: Observable<Boolean> get() = state.backButtonVisible
    override val editPassengerButtonVisible: Observable<Boolean> get() = state.editPassengersButtonVisible
    /**
     * Navigation outputs filter the raw signaler; because a PublishSubject does not replay, a
     * subscriber sees only signals emitted after it subscribed.
     */
    override val actionNavigateBack: Observable<Unit> get() = signaler.actionNavigateBack
    override val actionNavigateToEditPassengers: Observable<Signal.NavigateToEditPassengers> get() = signaler.actionNavigateToEditPassengers
    override val actionNavigateBackOrToTripSelection: Observable<Unit> get() = signaler.actionNavigateBackOrToTripSelection
    override val actionFinishActivity: Observable<Unit> get() = signaler.actionFinishActivity
    override val actionNavigateToTicket: Observable<TicketData> get() = signaler.actionNavigateToTicket

    override fun onBackClicked() =
        knot.change.onBackPressed()

    override fun onTicketClicked() =
        knot.change.onTicketClicked()

    /**
     * Cancellation, progress bar and ride progress read the raw state.
     */
    override val rideCancelled: Observable<Optional<CancellationNote>> get() = knot.state.rideCancelled
    override val progressBarVisible: Observable<Boolean> get() = knot.state.progressBarVisible
    override val progressBarText: Observable<TextRef> get() = knot.state.progressBarText
    /**
     * A Single, so a subscriber receives at most one rating navigation and then its subscription
     * ends.
     */
    override val actionNavigateToRating: Single<RatingArgs> get() = signaler.actionNavigateToRating
    override val progress: Observable<Optional<RideProgress>> get() = knot.state.rideProgress

    override fun onDoneClicked() =
        knot.change.onDoneClicked()

    override val actionSceneCompleted: Observable<Unit> get() = signaler.actionSceneCompleted

    /**
     * Vehicle and user positions, the tracks and the pickup-to-dropoff route read raw state, while
     * the four marker infos read the Mappable state.
     */
    override val vehiclePositions: Observable<ApiVehiclePosition> get() = knot.state.vehiclePosition
    override val userPositions: Observable<LatLng> get() = knot.state.userPosition
    /**
     * Origin and destination markers are Optional, while pickup and dropoff markers are
     * non-optional in the type.
     */
    override val originMarkerInfo: Observable<Optional<Pair<LatLng, MarkerInfoData>>> get() = state.originMarkerInfo
    override val pickupMarkerInfo: Observable<Pair<LatLng, MarkerInfoData>> get() = state.pickupMarkerInfo
    override val dropoffMarkerInfo: Observable<Pair<LatLng, MarkerInfoData>> get() = state.dropoffMarkerInfo
    override val destinationMarkerInfo: Observable<Optional<Pair<LatLng, MarkerInfoData>>> get() = state.destinationMarkerInfo
    override val pickupWalkingTrack: Observable<Optional<ApiTrack>> get() = knot.state.pickupWalkingTrack
    override val dropoffWalkingTrack: Observable<Optional<ApiTrack>> get() = knot.state.dropoffWalkingTrack
    override val drivingTrack: Observable<Optional<ApiTrack>> get() = knot.state.drivingTrack
    override val pickupToDropOffRoute: Observable<Pair<LatLng, LatLng>> get() = knot.state.pickupToDropOffRoute
    override val followMeButtonVisible: Observable<Boolean> get() = knot.state.followMeButtonVisible

    /**
     * Gesture start and gesture end reach the knot as two separate changes.
     */
    override fun onUserStartedInteractingWithMap() =
        knot.change.onUserStartedInteractingWithMap()

    override fun onUserStoppedInteractingWithMap() =
        knot.change.onUserStoppedInteractingWithMap()

    /**
     * Camera moves come from state, not signals; each MapUpdate is the type
     * PaddedGoogleMap.animateTo consumes.
     */
    override val actionMapUpdate: Observable<MapUpdate> get() = knot.state.actionMapUpdate

    override val shuttleName: Observable<Optional<TextRef>> get() = knot.state.shuttleName

    override fun onShuttleClicked() =
        knot.change.onShuttleClicked()

    override val actionNavigateToVehicleDetails: Observable<String> get() = signaler.actionNavigateToVehicleDetails

    /**
     * Itinerary entries follow the marker shape: origin and destination Optional, pickup and
     * dropoff always present.
     */
    override val origin: Observable<Optional<ItineraryItem>> get() = state.origin
    override val pickup: Observable<ItineraryItem> get() = state.pickup
    override val dropoff: Observable<ItineraryItem> get() = state.dropoff
    override val destination: Observable<Optional<ItineraryItem>> get() = state.destination

    /**
     * Routing and station clicks only forward changes; the resulting directions or station
     * navigation arrives on the two outputs below.
     */
    override fun onRouteToPickupClicked() =
        knot.change.onRouteToPickupClicked()

    override fun onRouteToDestinationClicked() =
        knot.change.onRouteToDestinationClicked()

    override fun onPickupStationClicked() =
        knot.change.onPickupStationClicked()

    override fun onDropoffStationClicked() =
        knot.change.onDropoffStationClicked()

    /**
     * Directions are emitted as a from/to pair of ApiLocation read from the raw signaler.
     */
    override val actionGoogleMapsDirections: Observable<Pair<ApiLocation, ApiLocation>> get() = signaler.actionGoogleMapsDirections
    /**
     * Station details come from the Mappable signal as a Triple of station, a TextRef and a
     * Boolean.
     */
    override val actionNavigateToStationDetails: Observable<Triple<ApiStation, TextRef, Boolean>> get() = signal.actionNavigateToStation

    /**
     * Wraps any value with the formatting context; timeProvider.now() is read on each call, so two
     * emissions carry different timestamps, while resources and formatters are the same shared
     * references for every wrap.
     */
    private fun <T> T.asMappable() = Mappable(
        value = this,
        now = timeProvider.now(),
        resources = resources,
        timeFormatter = timeFormatter,
        timeRangeFormatter = timeRangeFormatter,
        addressFormatter = addressFormatter,
        formatMoneyAction = formatMoneyAction,
        formatPaymentMethodAction = formatPaymentMethodAction
    )
}

/**
 * Runs the block only when the state is Ready; any other state is returned unchanged with a null
 * action, so changes arriving before Ready have no effect.
 */
internal fun State.whenReady(
    block: State.Ready.() -> Effect<State, Action>
): Effect<State, Action> = (this as? State.Ready)?.block() ?: Effect.WithAction(this, null)
