/*
 * Drives a paged booking list and its rebooking shortcuts through a Knot state machine. Public
 * methods push Change values into the knot, whose reducer updates State and may emit Actions.
 * Fetch and booking actions call the injected actions and feed their results back as further
 * changes. Signal actions are forwarded to signalSubject, which feeds the one-shot error and
 * navigation observables, while bookingPages and progressBarVisible are derived from State.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.bookings.list.Action.FetchRides
import com.dormeria.ui.screens.bookings.list.Action.Signal
import com.dormeria.ui.screens.bookings.list.Action.Signal.Error
import com.dormeria.ui.screens.bookings.list.Action.Signal.NavigateToRideCreation
import com.dormeria.ui.screens.bookings.list.Action.Signal.NavigateToRideStatus
import com.dormeria.ui.screens.bookings.list.BookingListItemClickEvent.OnItemClick
import com.dormeria.ui.screens.bookings.list.BookingListItemClickEvent.OnMoreClick
import com.dormeria.ui.screens.bookings.list.Change.BookTrip
import com.dormeria.ui.screens.bookings.list.Change.Failure
import com.dormeria.ui.screens.bookings.list.Change.FetchFirstPage
import com.dormeria.ui.screens.bookings.list.Change.FetchNextPage
import com.dormeria.ui.screens.bookings.list.Change.RideSelected
import com.dormeria.ui.screens.bookings.list.Change.ShowMoreOptions
import com.dormeria.ui.screens.bookings.list.actions.CreateBookingRequestAction
import com.dormeria.ui.screens.bookings.list.actions.GetBookingsForPageAction
import com.dormeria.ui.screens.bookings.list.actions.RideBookingRequest
import com.dormeria.utils.datetime.TimeProvider
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DefaultBookingListViewModel @Inject internal constructor(
    getBookingsForPageAction: GetBookingsForPageAction,
    createBookingRequestAction: CreateBookingRequestAction,
    internal val rideFilterType: ApiRideFilterType,
    private val bookingListItemFormatter: BookingListItemFormatter,
    internal val timeProvider: TimeProvider
) : BookingListViewModel() {
    /**
     * A PublishSubject replays nothing, so a signal emitted while no view is subscribed is lost
     * rather than delivered later.
     */
    internal val signalSubject: PublishSubject<Signal> = PublishSubject.create()
    /**
     * Declared before the observables below because their initializers read knot, and Kotlin runs
     * property initializers in declaration order.
     */
    private val knot: Knot<State, Change> = createKnot(getBookingsForPageAction, createBookingRequestAction)

    init {
        // Adding the knot to disposables ties its subscriptions to the view model's lifetime, so
        // they are dropped when the disposables are cleared.
        disposables += knot
    }

    /**
     * Rebuilt from every emitted State, but distinctUntilChanged passes a list on only when it
     * differs by equals from the previous one.
     */
    override val bookingPages: Observable<List<BookingListItem>> = knot
        .state
        .map { state ->
            state.bookings.map {
                // A booking with no more options gets a null more-button event, as decided by
                // createMoreClickEvent.
                BookingListItem(
                    headline = bookingListItemFormatter.formatHeadline(it),
                    subtitles = bookingListItemFormatter.formatSubtitles(it, rideFilterType),
                    itemClickEvent = OnItemClick(it.rideId),
                    moreButtonClickEvent = createMoreClickEvent(it)
                )
            }
        }
        .distinctUntilChanged()

    override val progressBarVisible: Observable<Boolean> = knot
        .state
        .map { it.loading }
        .distinctUntilChanged()

    override val actionError: Observable<TextRef> = signalSubject
        .ofType(Error::class.java)
        .map { it.message }

    override val actionNavigateToRideCreation: Observable<RideBookingRequest> = signalSubject
        .ofType(NavigateToRideCreation::class.java)
        .map { it.rideBookingRequest }

    override val actionNavigateToRideStatus: Observable<String> = signalSubject
        .ofType(NavigateToRideStatus::class.java)
        .map { it.rideId }

    override val actionShowMoreOptions: Observable<MoreOptionParams> = signalSubject
        .ofType(Signal.ShowMoreOptions::class.java)
        .map { it.params }

    override fun onClickEvent(event: ClickEvent) {
        // Click events of any other type are ignored.
        when (event) {
            is OnItemClick -> knot.change.accept(RideSelected(event.rideId))
            is OnMoreClick -> knot.change.accept(ShowMoreOptions(MoreOptionParams(event.rideId, event.moreOptions)))
        }
    }

    override fun loadMoreItems() {
        knot.change.accept(FetchNextPage)
    }

    override fun refresh() {
        knot.change.accept(FetchFirstPage)
    }

    override fun bookAgain(rideId: String) {
        knot.change.accept(BookTrip.Again(rideId))
    }

    override fun bookReturnRide(rideId: String) {
        knot.change.accept(BookTrip.Return(rideId))
    }

    override fun bookTomorrow(rideId: String) {
        knot.change.accept(BookTrip.Tomorrow(rideId))
    }

    override fun bookInOneWeek(rideId: String) {
        knot.change.accept(BookTrip.InOneWeek(rideId))
    }

    private fun createKnot(
        getBookingsForPageAction: GetBookingsForPageAction,
        createBookingRequestAction: CreateBookingRequestAction
    ): Knot<State, Change> = knot {
        enableLogging("BookingList")

        state {
            initial = State(rideFilterType)
        }

        changes {
            reduce { change ->
                when (change) {
                    // A refresh while any request is loading is dropped, so it cannot overlap a
                    // running page fetch or booking request.
                    FetchFirstPage -> {
                        if (loading) {
                            only
                        } else {
                            // Passing page 0 means page 1 is requested, because getNextPageIndex
                            // adds one. Existing bookings stay visible until the first page
                            // arrives.
                            copy(
                                loading = true,
                                currentPageIndex = 0,
                                isLastPage = false
                            ) + FetchRides(0, rideFilterType)
                        }
                    }
                    FetchNextPage -> {
                        // isLastPage comes from the last successful response, so scrolling past
                        // the end sends no further requests until a refresh resets it.
                        if (loading || isLastPage) {
                            only
                        } else {
                            // With currentPageIndex 2 after two pages, this sends FetchRides(2),
                            // which requests page 3.
                            copy(loading = true) + FetchRides(currentPageIndex, rideFilterType)
                        }
                    }
                    is FetchNextPage.Success -> {
                        // The first page replaces the list, later pages are appended
                        val combineBookings =
                            if (currentPageIndex == 0) change.bookings else bookings + change.bookings
                        // currentPageIndex takes the page number reported by the result, not a
                        // local counter, so the next FetchNextPage continues from what the server
                        // returned.
                        copy(
                            bookings = combineBookings,
                            loading = false,
                            currentPageIndex = change.page,
                            isLastPage = change.isLastPage
                        ).only
                    }
                    is Failure -> {
                        // currentPageIndex is left unchanged, so a later loadMoreItems asks for
                        // the same page again.
                        copy(loading = false) + Error(change.error)
                    }
                    is BookTrip.Again -> {
                        // Only bookings already loaded into State can be rebooked. An unknown
                        // rideId leaves State unchanged and emits a generic error.
                        val booking = bookings.find { it.rideId == change.rideId }
                        booking?.let {
                            copy(loading = true) + Action.BookTrip(it.origin, it.destination, it.product)
                        } ?: this + Error(TextRef.stringRes(com.dormeria.R.string.common_error_generic))
                    }
                    is BookTrip.Return -> {
                        val booking = bookings.find { it.rideId == change.rideId }
                        // Return swaps origin and destination but keeps the same product.
                        booking?.let {
                            copy(loading = true) + Action.BookTrip(it.destination, it.origin, it.product)
                        } ?: this + Error(TextRef.stringRes(com.dormeria.R.string.common_error_generic))
                    }
                    is BookTrip.Tomorrow -> {
                        val booking = bookings.find { it.rideId == change.rideId }
                        // Only this variant passes timeProvider to compute its times, while the
                        // one-week variant computes them without it.
                        booking?.let {
                            copy(loading = true) + Action.BookTrip(
                                it.origin,
                                it.destination,
                                it.product,
                                it.calculateDepartureTimeTomorrow(timeProvider),
                                it.calculateArrivalTimeTomorrow(timeProvider)
                            )
                        } ?: this + Error(TextRef.stringRes(com.dormeria.R.string.common_error_generic))
                    }
                    is BookTrip.InOneWeek -> {
                        val booking = bookings.find { it.rideId == change.rideId }
                        // Loading is set so the progress bar shows and page fetches are blocked
                        // until BookTrip.Success or BookTrip.Failure clears it.
                        booking?.let {
                            copy(loading = true) + Action.BookTrip(
                                it.origin,
                                it.destination,
                                it.product,
                                it.calculateDepartureTimeInOneWeek(),
                                it.calculateArrivalTimeInOneWeek()
                            )
                        } ?: this + Error(TextRef.stringRes(com.dormeria.R.string.common_error_generic))
                    }
                    is BookTrip.Success -> {
                        // The created request is handed to the view as a navigation signal, and
                        // the list state is not otherwise changed.
                        copy(loading = false) + NavigateToRideCreation(change.rideBookingRequest)
                    }
                    is BookTrip.Failure -> {
                        // Any failure of the request creation is reported through the generic
                        // error text built in the BookTrip action below.
                        copy(loading = false) + Error(change.error)
                    }
                    is RideSelected -> {
                        // Navigation leaves loading as it is, so a request that is still running
                        // keeps guarding against further page requests.
                        this + NavigateToRideStatus(change.rideId)
                    }
                    is ShowMoreOptions -> {
                        // Only Signal values reach the view, so the change is turned into a Signal
                        // action rather than state.
                        this + Signal.ShowMoreOptions(change.params)
                    }
                }
            }
        }

        actions {
            // flatMapSingle does not cancel earlier requests, so the loading flag set in the
            // reducer is what prevents concurrent page fetches.
            perform<FetchRides> {
                // Every failure result is mapped to the same generic message, so the view cannot
                // tell failure causes apart.
                flatMapSingle { action ->
                    getBookingsForPageAction(getNextPageIndex(action), action.rideFilterType)
                        .map { result ->
                            when (result) {
                                is GetBookingsForPageAction.Result.Success ->
                                    FetchNextPage.Success(
                                        result.page,
                                        result.isLastPage,
                                        result.bookings
                                    )
                                is GetBookingsForPageAction.Result.Failure ->
                                    Failure(TextRef.stringRes(com.dormeria.R.string.common_error_generic))
                            }
                        }
                }
            }
            // Arguments come straight from the Action.BookTrip built in the reducer. Again and
            // Return supply no times here, while Tomorrow and InOneWeek pass computed ones.
            perform<Action.BookTrip> {
                flatMapSingle {
                    createBookingRequestAction(
                        it.origin,
                        it.destination,
                        it.product,
                        it.departureTime,
                        it.arrivalTime
                    ).map { result ->
                        when (result) {
                            is CreateBookingRequestAction.Result.Success ->
                                BookTrip.Success(result.request)
                            // Failure is matched as a single object rather than by type, unlike
                            // the Success case.
                            CreateBookingRequestAction.Result.Failure ->
                                BookTrip.Failure(TextRef.stringRes(com.dormeria.R.string.common_error_generic))
                        }
                    }
                }
            }
            // Every Signal emitted by the reducer passes through here, and the observables above
            // split them by type into separate view streams.
            watch<Signal> {
                signalSubject.onNext(it)
            }
        }
    }

    /**
     * Returning null for an empty options list means the item has no more-button action.
     */
    private fun createMoreClickEvent(booking: Booking): ClickEvent? {
        return if (booking.moreOptions.isNotEmpty()) {
            OnMoreClick(booking.rideId, booking.moreOptions)
        } else {
            null
        }
    }

    /**
     * Converts the stored index into the next page to request, for example FetchRides(0) requests
     * page 1.
     */
    private fun getNextPageIndex(action: FetchRides): Int = action.currentPage + 1
}
