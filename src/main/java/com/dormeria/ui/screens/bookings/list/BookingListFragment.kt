/*
 * Shows one filtered section of bookings in a swipe-to-refresh list and turns the view model's
 * outputs into navigation, snackbars and bottom sheets. The filter travels as an enum name in the
 * fragment arguments and is passed to the view model factory. onViewCreated sets up the list,
 * subscribes to the view model streams and asks for the first page; scrolling to the end asks for
 * more. When the view model emits option params, they become a ranked bottom sheet whose entries
 * call back into the view model, open URLs or navigate to tickets.
 */
package com.dormeria.ui.screens.bookings.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dormeria.R
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import com.dormeria.lib.ticketing.model.Ticket
import com.dormeria.textref.TextRef
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.navigation.navigateToTickeosTicket
import com.dormeria.ui.screens.bookings.list.actions.RideBookingRequest
import com.dormeria.ui.widgets.BottomOptionsBuilder
import com.dormeria.ui.widgets.EmptyRecyclerView
import com.dormeria.ui.widgets.createBottomOptions
import com.dormeria.ui.widgets.createSnackbar
import com.dormeria.ui.widgets.showBottomOptions
import com.dormeria.utils.binding.bind

class BookingListFragment : Fragment() {
    /**
     * Lazy, so the arguments are read only when first needed; the !! throws if the key is missing,
     * and valueOf throws if the name matches no ApiRideFilterType.
     */
    private val rideFilterTypeArg: ApiRideFilterType by lazy {
        ApiRideFilterType.valueOf(requireArguments().getString(ARG_RIDE_SECTION)!!)
    }

    private val viewModel by viewModels<BookingListViewModel> { BookingListViewModelFactory(rideFilterTypeArg) }

    /**
     * Lazy and held by the fragment, so the same adapter is reused whenever the view is recreated.
     */
    private val bookingsAdapter by lazy {
        BookingListAdapter(onClickEvent = { viewModel.onClickEvent(it) })
    }

    companion object {
        private const val ARG_RIDE_SECTION = "ride_filter_section"

        /**
         * Stores the enum by name; rideFilterTypeArg turns the name back into the enum.
         */
        fun newInstance(rideFilterType: ApiRideFilterType): BookingListFragment =
            BookingListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_RIDE_SECTION, rideFilterType.name)
                }
            }
    }

    /**
     * Links each view model output to its UI effect and is called from onViewCreated once the view
     * exists, because the handlers look up views with requireView.
     */
    private fun bind(viewModel: BookingListViewModel) {
        bind(viewModel.bookingPages) { items -> bookingsAdapter.setRideListItems(items) }
        bind(viewModel.progressBarVisible) { show ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = show
        }
        // The booking's product is saved through the picker component before navigating to ride
        // creation.
        bind(viewModel.actionNavigateToRideCreation) { request ->
            selectProduct(request.product)
            navigateToRideCreation(request)
        }
        // createSnackbar can return null, and in that case nothing is shown.
        bind(viewModel.actionError) { text -> createSnackbar(text)?.show() }
        bind(viewModel.actionNavigateToRideStatus) { rideId -> navigateToRideStatus(rideId) }
        bind(viewModel.actionShowMoreOptions) { moreOptions -> showBottomOptions(moreOptions) }
    }

    private fun selectProduct(product: ApiProduct) {
        ProductPickerComponent.instance.saveSelectedProductAction().invoke(product)
    }

    /**
     * Converts the request's lat/lng pairs into confirmed points. The time is confirmed as fixed,
     * together with the lounge, only when the request has a booking time; otherwise null is
     * passed. This replaces all workflows instead of pushing a destination.
     */
    private fun navigateToRideCreation(bookingRequest: RideBookingRequest) {
        val origin = Setting.Confirmed(
            Point(
                latitude = bookingRequest.origin.lat,
                longitude = bookingRequest.origin.lng,
            ),
        )
        val destination = Setting.Confirmed(
            Point(
                latitude = bookingRequest.destination.lat,
                longitude = bookingRequest.destination.lng,
            ),
        )
        val bookingTime = bookingRequest.bookingTime?.let { bookingTime ->
            Setting.Confirmed(BookingTime.Fixed(time = bookingTime, lounge = bookingRequest.lounge))
        }
        navigator.replaceAllWorkflows(
            destination = Destination.Ride.Creation(
                origin = origin,
                destination = destination,
                bookingTime = bookingTime,
            ),
        )
    }

    /**
     * fromBookings marks that the status screen was opened from this list.
     */
    private fun navigateToRideStatus(rideId: String) {
        navigator.navigateTo(
            destination = Destination.Ride.Status(
                rideId = rideId,
                fromBookings = true,
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_booked_rides_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the list fit the bottom system inset when the window is drawn edge to edge.
        EdgeToEdge(requireActivity().window).apply {
            fit(requireView().findViewById<View>(R.id.recyclerView)) { Edge.Bottom }
            build()
        }

        bindView()
        bind(viewModel)
        // Asks for the first page straight away; the scroll listener asks for later pages.
        viewModel.loadMoreItems()
    }

    private fun bindView() {
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).setEmptyView(
            requireView().findViewById(R.id.emptyView),
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = bookingsAdapter
        val swipeToRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // A pull gesture asks the view model to reload; progressBarVisible then drives the
        // spinner.
        swipeToRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        requireView().findViewById<EmptyRecyclerView>(R.id.recyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls can reach the end of the list, so upward scrolls are
                    // ignored.
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val visibleItems: Int = layoutManager.childCount
                        val totalItems: Int = layoutManager.itemCount
                        val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()

                        // Example: with 5 child views, the first visible position at 15 and 20
                        // items in total, 5 + 15 >= 20, so the next page is requested; with the
                        // first visible position at 14 the sum is 19 and nothing happens.
                        if (visibleItems + pastVisibleItems >= totalItems) {
                            // findFirstVisibleItemPosition returns -1 when no item is shown, so an
                            // empty list does not trigger loading from here.
                            if (pastVisibleItems >= 0) {
                                viewModel.loadMoreItems()
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Shows the booking's options in rank order, with a close action added after them.
     */
    private fun showBottomOptions(optionsParams: MoreOptionParams) {
        showBottomOptions {
            buildOptions(this, optionsParams)
            action { text = TextRef.stringRes(R.string.common_close) }
        }
    }

    private fun buildOptions(builder: BottomOptionsBuilder, moreOptionParams: MoreOptionParams) {
        // Sorting gives a fixed order whatever the Set's iteration order, for example Receipt (6)
        // before Support (7).
        moreOptionParams.moreOptions.sortedBy { it.displayOrderValue }.forEach { option ->
            builder.option {
                when (option) {
                    Booking.Option.BookAgain -> {
                        textId = R.string.booked_ride_book_again
                        iconId = R.drawable.ic_booking_book_again
                        onClick = { viewModel.bookAgain(rideId = moreOptionParams.rideId) }
                    }
                    Booking.Option.ReturnRide -> {
                        textId = R.string.booked_ride_book_return_ride
                        iconId = R.drawable.ic_booking_returning_ride
                        onClick = { viewModel.bookReturnRide(rideId = moreOptionParams.rideId) }
                    }

                    Booking.Option.Tomorrow -> {
                        textId = R.string.booked_ride_book_tomorrow
                        iconId = R.drawable.ic_booking_book_tomorrow
                        onClick = { viewModel.bookTomorrow(rideId = moreOptionParams.rideId) }
                    }
                    Booking.Option.OneWeek -> {
                        textId = R.string.booked_ride_book_in_one_week
                        iconId = R.drawable.ic_booking_book_in_one_week
                        onClick = { viewModel.bookInOneWeek(rideId = moreOptionParams.rideId) }
                    }
                    is Booking.Option.Tickets -> {
                        textId = R.string.common_ticket
                        iconId = R.drawable.ic_ticket
                        // TickeosTickets go through the ticket or passenger chooser, and WebTicket
                        // opens the ticketing screen with its URL; any other TicketData does
                        // nothing on tap.
                        onClick = {
                            val tickets = option.tickets
                            if (tickets is TicketData.TickeosTickets) {
                                showTicketOrBottomOptions(tickets)
                            } else if (tickets is TicketData.WebTicket) {
                                navigator.navigateTo(
                                    destination = Destination.Ride.Ticketing(
                                        ticket = Ticket.WebTicket(url = tickets.url),
                                    ),
                                )
                            }
                        }
                    }
                    is Booking.Option.Receipt -> {
                        // The receipt's label comes from the option itself rather than from a
                        // string resource.
                        text = option.name
                        iconId = R.drawable.ic_receipt
                        // Passes the receipt URL to the system as a VIEW intent.
                        onClick = {
                            startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(option.url)),
                            )
                        }
                    }
                    is Booking.Option.Support -> {
                        textId = R.string.booked_ride_support
                        iconId = R.drawable.ic_info_outline
                        onClick = {
                            startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(option.url)),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A single ticket opens directly. With several tickets, a new bottom sheet lists one entry per
     * passenger, and each entry opens that passenger's ticket. An empty list also takes the else
     * branch and shows a sheet with no entries.
     */
    private fun showTicketOrBottomOptions(ticketData: TicketData.TickeosTickets) {
        if (ticketData.tickets.size == 1) {
            navigator.navigateToTickeosTicket(
                fallbackUrl = ticketData.fallbackUrl,
                ticketIdent = ticketData.tickets.first().ticketIdent,
            )
        } else {
            createBottomOptions {
                ticketData.tickets.forEach { ticket ->
                    option {
                        text = TextRef.string(ticket.passengerName)
                        iconId = R.drawable.ic_ticket
                        onClick = {
                            navigator.navigateToTickeosTicket(
                                fallbackUrl = ticketData.fallbackUrl,
                                ticketIdent = ticket.ticketIdent,
                            )
                        }
                    }
                }
            }.show()
        }
    }
}

/**
 * Rank used by buildOptions: the rebooking actions first, then tickets, receipt and support. The
 * when is exhaustive over the sealed class, so a new Option will not compile until it is given a
 * rank.
 */
private val Booking.Option.displayOrderValue: Int
    get() = when (this) {
        Booking.Option.BookAgain -> 1
        Booking.Option.ReturnRide -> 2
        Booking.Option.Tomorrow -> 3
        Booking.Option.OneWeek -> 4
        is Booking.Option.Tickets -> 5
        is Booking.Option.Receipt -> 6
        is Booking.Option.Support -> 7
    }
