/*
 * Abstract contract for the booking list screen. The view subscribes to the observables for item
 * pages, progress visibility and one-off actions such as navigation, more-options and errors. It
 * drives the screen by calling the paging, refresh, click and rebooking methods.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.bookings.list.actions.RideBookingRequest
import io.reactivex.Observable

abstract class BookingListViewModel : AutoDisposingViewModel() {

    abstract val bookingPages: Observable<List<BookingListItem>>
    abstract val progressBarVisible: Observable<Boolean>
    abstract val actionShowMoreOptions: Observable<MoreOptionParams>
    abstract val actionNavigateToRideCreation: Observable<RideBookingRequest>
    abstract val actionNavigateToRideStatus: Observable<String>
    abstract val actionError: Observable<TextRef>

    abstract fun bookAgain(rideId: String)
    abstract fun bookInOneWeek(rideId: String)
    abstract fun bookTomorrow(rideId: String)
    abstract fun bookReturnRide(rideId: String)

    abstract fun loadMoreItems()
    abstract fun refresh()
    /**
     * Takes the ClickEvent supertype, so BookingListItemClickEvent values and any other ClickEvent
     * reach this one entry point.
     */
    abstract fun onClickEvent(event: ClickEvent)
}
