/*
 * Phases of a booking step, matched by type in the booking guards.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

sealed interface BookingOperation {
    object Offer : BookingOperation
    object Booking : BookingOperation
    object ConfirmingBooking : BookingOperation
    object Cancelling : BookingOperation
}
