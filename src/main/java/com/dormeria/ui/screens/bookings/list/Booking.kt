/*
 * Holds one booked ride for the bookings list: its state, locations, payment, product and the set
 * of extra actions offered for it. Option lists those actions, and some of them carry the ticket,
 * receipt or support data they need.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.RidePayment
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.textref.TextRef

data class Booking(
    val rideId: String,
    val state: ApiBookingState,
    val failedPayment : Boolean,
    val pickup: ApiLocation?,
    val origin: ApiLocation,
    val destination: ApiLocation,
    val payment: RidePayment,
    val product: ApiProduct,
    val moreOptions: Set<Option>
)  {

    /**
     * Because moreOptions is a Set, each object option appears at most once; the fragment sorts
     * options by a fixed rank before showing them.
     */
    sealed class Option {
        object BookAgain : Option()
        object ReturnRide : Option()
        object Tomorrow : Option()
        object OneWeek : Option()
        data class Tickets(val tickets: TicketData) : Option()
        data class Receipt(val name: TextRef, val url: String) : Option()
        data class Support(val url: String) : Option()
    }

}
