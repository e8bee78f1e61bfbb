package com.dormeria.ui.screens.bookings.list

/**
 * Exhaustive over the sealed class, so adding an Option does not compile until it gets a rank.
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
