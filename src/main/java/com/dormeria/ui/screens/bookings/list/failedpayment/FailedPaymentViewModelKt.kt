/*
 * Helpers for the failed-payment view model. One maps payment methods to display titles. The other
 * turns loaded bookings into list rows for past rides.
 */
@file:JvmName("FailedPaymentViewModelKt")

package com.dormeria.ui.screens.bookings.list.failedpayment

import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.screens.bookings.list.Booking
import com.dormeria.ui.screens.bookings.list.BookingListItem
import com.dormeria.ui.screens.bookings.list.BookingListItemClickEvent
import com.dormeria.ui.screens.bookings.list.BookingListItemFormatter

private const val TAG = "FailedPaymentViewModel"

/**
 * Returns the title for card, PayPal and SEPA methods. `Cash` and `ServiceCredits` throw
 * `IllegalStateException`, so callers must never pass those two.
 */
internal fun PaymentMethod.getSafeTitle(): String = when (this) {
    is PaymentMethod.Card -> title
    is PaymentMethod.Paypal -> title
    is PaymentMethod.SepaDebit -> title
    PaymentMethod.Cash -> throw IllegalStateException("Paying afterwards with cash is an backend error!")
    PaymentMethod.ServiceCredits -> throw IllegalStateException("Paying afterwards with service credits is an backend error!")
}

/**
 * Maps each booking to one row in the same order, and an empty list gives an empty list. Each row
 * formats subtitles as a `PAST` ride, carries a click event holding the booking's `rideId` and
 * passes `null` as its last argument.
 */
internal fun List<Booking>.mapToBookingListItem(bookingListItemFormatter: BookingListItemFormatter): List<BookingListItem> =
    map {
        BookingListItem(
            bookingListItemFormatter.formatHeadline(it),
            bookingListItemFormatter.formatSubtitles(it, ApiRideFilterType.PAST),
            BookingListItemClickEvent.OnItemClick(it.rideId),
            null
        )
    }
