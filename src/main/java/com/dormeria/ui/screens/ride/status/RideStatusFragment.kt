/*
 * Drives the live ride screen from a RideStatusViewModel that is fetched per ride from a holder.
 * Taps reach the view model through the small handler classes, and each stream it exposes is bound
 * to a view, a navigation step or an activity call. onViewCreated wires the views and the non-map
 * bindings first. The map streams are bound only in onMapReady, after googleMap and mapMarkers are
 * assigned, so their handlers never see them unset. Walking directions leave the app as a maps
 * URL.
 */
package com.dormeria.ui.screens.ride.status

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.dagger.component.AppComponent
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.passenger.options.createPassengerOptionsExistingRideFragment
import com.dormeria.lib.ticketing.model.Ticket
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.map.MapMarkersComponent
import com.dormeria.ui.screens.map.MapPolylinesComponent
import com.dormeria.ui.screens.ride.MarkerType
import com.dormeria.ui.screens.ride.rating.RatingFragment
import com.dormeria.ui.screens.ride.station.StationsFragment
import com.dormeria.ui.screens.ride.status.delegates.FooterContent
import com.dormeria.ui.screens.ride.status.delegates.toLatLng
import com.dormeria.ui.screens.ride.status.details.RideDetailsFragment
import com.dormeria.ui.screens.ride.status.tipping.createTippingDialog
import com.dormeria.ui.screens.ride.vehicle.VehicleDetailsFragment
import com.dormeria.ui.utils.configure
import com.dormeria.ui.utils.setup
import com.dormeria.ui.widgets.MapViewTouchable
import com.dormeria.ui.widgets.ProgressView
import com.dormeria.ui.widgets.createBottomOptions
import com.dormeria.ui.widgets.itinerary.ItineraryView
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.setText
import com.dormeria.utils.extensions.setTextAndVisibility
import com.dormeria.utils.extensions.visible

/**
 * The live ride screen: map with markers and tracks, header, highlight box, itinerary and footer.
 * The map needs Google Play services; without them every other view still follows the ride.
 */
class RideStatusFragment : IokiFragment(), BackPressSupport {

    /**
     * Set by newInstance; the ride id keys the view model and is also passed to the details,
     * stations and tipping screens.
     */
    private var rideIdArg: String by FragmentArgumentDelegate()
    /**
     * Passed to the holder with the ride id and used to choose the target of
     * actionNavigateBackOrToTripSelection.
     */
    private var fromBookingsArg: Boolean by FragmentArgumentDelegate()

    /**
     * The holder keeps one component per ride, so a recreated view binds to the same knot.
     */
    private val viewModel: RideStatusViewModel by lazy {
        // Lazy, so the arguments are first read only when the view model is first used, after
        // newInstance has set them.
        ViewModelProvider(this, AppComponent.instance.viewModelFactory)
            .get(RideStatusViewModelHolder::class.java)
            .getViewModel(rideIdArg, fromBookingsArg)
    }

    /**
     * Set only once the map is ready; the map handlers are bound from then on.
     */
    internal var googleMap: PaddedGoogleMap? = null
    /**
     * lateinit and assigned in onMapReady, so reading it earlier throws; every marker binding is
     * made after the assignment.
     */
    internal lateinit var mapMarkers: MapMarkersComponent

    override val layoutId: Int = R.layout.fragment_ride_status

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigns the top bar to the top edge and both bottom views to the bottom edge, then
        // builds the setup for the activity window.
        EdgeToEdge(requireActivity().window).apply {
            fit(view.findViewById(R.id.topBar), FitToTop)
            fit(view.findViewById(R.id.bottomSheet), FitToBottomFirst)
            fit(view.findViewById(R.id.bottomView), FitToBottomSecond)
        }.build()

        // Both run before the map setup, so the screen is wired while the map is still loading.
        bindViews(viewModel)
        bindViewModel(viewModel)

        // Gets the saved state and the view lifecycle; its callback hands over the ready map.
        view.findViewById<MapView>(R.id.mapView).setup(savedInstanceState, viewLifecycleOwner.lifecycle) { map ->
            onMapReady(map, viewModel)
        }
    }

    /**
     * Returning true keeps the host from handling back itself; the view model's navigation actions
     * decide what happens next.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    /**
     * Wires each tap and touch to a view-model call, except the details button, which navigates
     * directly with the ride id argument.
     */
    private fun bindViews(viewModel: RideStatusViewModel) {
        requireView().findViewById<ItineraryView>(R.id.itineraryView).apply {
            onShuttleClicked = ShuttleHandler(viewModel)
            onRouteToPickupClicked = RouteToPickupHandler(viewModel)
            onRouteToDestinationClicked = RouteToDestinationHandler(viewModel)
            onPickupClicked = PickupStationHandler(viewModel)
            onDropoffClicked = DropoffStationHandler(viewModel)
        }
        // A touch on the map reports that interaction has started, and the follow-me button
        // reports that it has ended.
        requireView().findViewById<MapViewTouchable>(R.id.mapView).onTouch = UserInteractionHandler(viewModel)
        requireView().findViewById<View>(R.id.followMeButton)
            .setOnClickListener { viewModel.onUserStoppedInteractingWithMap() }
        requireView().findViewById<View>(R.id.backButton).setOnClickListener { viewModel.onBackClicked() }
        requireView().findViewById<View>(R.id.editPassengersButton)
            .setOnClickListener { viewModel.onEditPassengersClicked() }
        requireView().findViewById<RideStatusBottomView>(R.id.bottomView).apply {
            detailsButtonClickListener { navigator.navigateTo(RideDetailsFragment.newInstance(rideIdArg)) }
            doneButtonClickListener { viewModel.onDoneClicked() }
            ticketButtonClickListener { viewModel.onTicketClicked() }
        }
    }

    /**
     * Binds display streams to views and action streams to navigation or activity calls; each view
     * is looked up again on every emission.
     */
    private fun bindViewModel(viewModel: RideStatusViewModel) {
        val itineraryView = requireView().findViewById<ItineraryView>(R.id.itineraryView)

        bind(viewModel.headerText) { requireView().findViewById<TextView>(R.id.headerTextView).setText(it) }
        bind(viewModel.highlightBoxVisible) { requireView().findViewById<View>(R.id.highlightBox).visible(it) }
        // Text and image modes exclude each other, so exactly one of the two views is visible.
        bind(viewModel.highlightBoxIsInTextMode) { textMode ->
            requireView().findViewById<View>(R.id.highlightTextContainer).visible(textMode)
            requireView().findViewById<View>(R.id.highlightImageView).visible(!textMode)
        }
        bind(viewModel.highlightBoxTexts) { (title, subtitle) ->
            requireView().findViewById<TextView>(R.id.highlightTitleTextView).setText(title)
            requireView().findViewById<TextView>(R.id.highlightSubtitleTextView).setText(subtitle)
        }
        bind(viewModel.highlightImageDrawable) { imageId ->
            // 0 means the highlight shows no image.
            requireView().findViewById<ImageView>(R.id.highlightImageView).setImageResource(imageId)
        }
        bind(viewModel.progressBarVisible) { requireView().findViewById<View>(R.id.progressView).visible(it) }
        bind(viewModel.progressBarText) { requireView().findViewById<ProgressView>(R.id.progressView).setText(it) }
        bind(viewModel.backButtonVisible) { requireView().findViewById<View>(R.id.backButton).visible(it) }
        bind(viewModel.followMeButtonVisible) { requireView().findViewById<View>(R.id.followMeButton).visible(it) }
        bind(viewModel.editPassengerButtonVisible) {
            requireView().findViewById<View>(R.id.editPassengersButton).visible(it)
        }
        // Maps each footer content to its bottom view state one to one; the when expression must
        // stay exhaustive if FooterContent gains a case.
        bind(viewModel.footerViewContent) { content ->
            requireView().findViewById<RideStatusBottomView>(R.id.bottomView).showView(
                when (content) {
                    FooterContent.Empty -> RideStatusBottomView.View.Empty
                    FooterContent.Details -> RideStatusBottomView.View.Details
                    FooterContent.DetailsWithDone -> RideStatusBottomView.View.DetailsWithDone
                    FooterContent.DetailsWithTicket -> RideStatusBottomView.View.DetailsWithTicket
                }
            )
        }
        // The click listener is replaced on each update and becomes null when the note has no
        // public transport link.
        bind(viewModel.rideCancelled) { note ->
            requireView().findViewById<TextView>(R.id.cancellationNoteTextView).apply {
                setTextAndVisibility(note.map { it.message })
                // A note with a public transport link opens it when tapped.
                setOnClickListener(note.value?.publicTransportUri?.let { uri ->
                    View.OnClickListener { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
                })
            }
        }

        // Origin, destination and progress unwrap optional values, while pickup and dropoff are
        // assigned as delivered.
        bind(viewModel.progress) { itineraryView.setRideProgress(it.value) }
        bind(viewModel.origin) { itineraryView.origin = it.value }
        bind(viewModel.pickup) { itineraryView.pickup = it }
        bind(viewModel.dropoff) { itineraryView.dropoff = it }
        bind(viewModel.destination) { itineraryView.destination = it.value }
        // The text is resolved against the context here, so the itinerary receives a plain string
        // or null.
        bind(viewModel.shuttleName) { itineraryView.shuttleName = it.value?.resolve(requireContext()) }

        bind(viewModel.errors) { showSnackbar(it) }

        // The ride id comes from the action payload, not from the fragment argument.
        bind(viewModel.actionNavigateToVehicleDetails) { rideId ->
            navigator.navigateTo(VehicleDetailsFragment.newInstance(rideId))
        }
        // The title is resolved to a string before the stations screen is created together with
        // this ride's id.
        bind(viewModel.actionNavigateToStationDetails) { (station, title, showPublicTransport) ->
            navigator.navigateTo(
                StationsFragment.newInstance(station, title.resolve(requireContext()), rideIdArg, showPublicTransport)
            )
        }
        bind(viewModel.actionNavigateToTicket) { showTicket(it) }
        bind(viewModel.actionNavigateToEditPassengers) {
            // Passengers, constraints and ride id all come from the action payload.
            navigator.navigateTo(createPassengerOptionsExistingRideFragment(it.passengers, it.constraints, it.rideId))
        }
        bind(viewModel.actionGoogleMapsDirections) { (from, to) -> startWalkingNavigation(from, to) }
        bind(viewModel.actionNavigateToRating) { navigator.navigateTo(RatingFragment.newInstance(it)) }
        bind(viewModel.actionShowTipping) {
            // The tag check keeps a repeated action from showing a second tipping dialog while one
            // is still attached.
            if (childFragmentManager.findFragmentByTag(TIPPING_TAG) == null) {
                createTippingDialog(rideIdArg).show(childFragmentManager, TIPPING_TAG)
            }
        }
        bind(viewModel.actionNavigateBack) { navigator.navigateBack() }
        // A ride opened from the bookings goes back to them; any other ends at the trip selection.
        bind(viewModel.actionNavigateBackOrToTripSelection) {
            if (fromBookingsArg) navigator.navigateBack() else navigator.replaceAllWorkflows(Destination.Ride.Creation())
        }
        bind(viewModel.actionSceneCompleted) { navigator.finishWorkflow() }
        bind(viewModel.actionFinishActivity) { requireActivity().finish() }
    }

    /**
     * Builds the map, marker and polyline components, links the bottom sheet to the map padding,
     * and only then binds the map streams.
     */
    private fun onMapReady(map: GoogleMap, viewModel: RideStatusViewModel) {
        map.configure(requireContext())
        // Assigned before MapUpdateHandler is bound below, because it reads this field.
        googleMap = PaddedGoogleMap(map, resources)
        mapMarkers = MapMarkersComponent(map, requireContext())
        // Kept local; only the track and curve bindings below hold the polyline component.
        val mapPolylines = MapPolylinesComponent(map, requireContext())

        val bottomSheet = requireView().findViewById<View>(R.id.bottomSheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The callback gets the raw map and the follow-me button so it can react as the sheet
        // moves.
        bottomSheetBehavior.addBottomSheetCallback(
            RideStatusBottomSheetCallback(map, requireView().findViewById(R.id.followMeButton))
        )
        // Sets the initial bottom padding to the sheet's peek height before any sheet callback has
        // fired.
        googleMap?.onBottomPaddingChanged(bottomSheetBehavior.peekHeight)

        bind(viewModel.actionMapUpdate, MapUpdateHandler(viewModel, this))
        // An empty origin or destination value skips the update and leaves that marker as it was.
        bind(viewModel.originMarkerInfo) { it.value?.let(OriginMarkerUpdate(this)) }
        bind(viewModel.destinationMarkerInfo) { it.value?.let(DestinationMarkerUpdate(this)) }
        // Pickup and dropoff arrive as plain pairs and are destructured straight into a position
        // and window data.
        bind(viewModel.pickupMarkerInfo) { (position, info) ->
            mapMarkers.updateMarkerPosition(MarkerType.PICKUP, position)
            mapMarkers.updateMarkerWindow(MarkerType.PICKUP, info)
        }
        bind(viewModel.dropoffMarkerInfo) { (position, info) ->
            mapMarkers.updateMarkerPosition(MarkerType.DROPOFF, position)
            mapMarkers.updateMarkerWindow(MarkerType.DROPOFF, info)
        }
        // The vehicle position is converted to LatLng; the rotation changes only when a heading is
        // given, otherwise the previous one stays.
        bind(viewModel.vehiclePositions) { position ->
            mapMarkers.updateMarkerPosition(MarkerType.VEHICLE, position.toLatLng())
            position.heading?.let { mapMarkers.updateMarkerRotation(MarkerType.VEHICLE, it) }
        }
        bind(viewModel.userPositions) { mapMarkers.updateMarkerPosition(MarkerType.MY_LOCATION, it) }
        bind(viewModel.drivingTrack) { mapPolylines.setDrivingTrack(it.value) }
        bind(viewModel.pickupWalkingTrack) { mapPolylines.setPickupWalkingTrack(it.value) }
        bind(viewModel.dropoffWalkingTrack) { mapPolylines.setDropoffWalkingTrack(it.value) }
        // Draws a simple curve between the two points, separate from the driving track.
        bind(viewModel.pickupToDropOffRoute) { (from, to) -> mapPolylines.drawSimpleCurve(from, to) }
    }

    /**
     * One Tickeos ticket opens directly; several are offered one per passenger.
     */
    private fun showTicket(ticketData: TicketData) {
        // A web ticket opens the ticketing screen by URL. Tickeos tickets branch on their count,
        // so any size other than one, zero included, goes to the options sheet.
        when (ticketData) {
            is TicketData.WebTicket ->
                navigator.navigateTo(Destination.Ride.Ticketing(Ticket.WebTicket(url = ticketData.url)))
            is TicketData.TickeosTickets ->
                if (ticketData.tickets.size == 1) {
                    // Runs the same action that an option tap would run for that ticket.
                    TicketNavigationAction(this, ticketData, ticketData.tickets.first()).invoke()
                } else {
                    createBottomOptions(TicketOptionsBuilder(ticketData, this)).show()
                }
        }
    }

    companion object {
        /**
         * The tag under which the tipping dialog is looked up in, and shown through, the child
         * fragment manager.
         */
        private const val TIPPING_TAG = "tipping"

        /**
         * Creates the fragment and sets both delegated arguments before anything reads them.
         */
        fun newInstance(rideId: String, fromBookings: Boolean) = RideStatusFragment().apply {
            rideIdArg = rideId
            fromBookingsArg = fromBookings
        }
    }
}

/**
 * Starts a Google Maps directions view for walking between two plain lat,lng pairs, for example
 * origin=52.5,13.4 and destination=52.51,13.41.
 */
private fun Fragment.startWalkingNavigation(from: ApiLocation, to: ApiLocation) {
    val fromArg = "${from.lat},${from.lng}"
    val toArg = "${to.lat},${to.lng}"
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.google.com/maps/dir/?api=1&origin=$fromArg&destination=$toArg&travelmode=walking")
    )
    startActivity(intent)
}
