package com.dormeria.lib.passenger.options

/**
 * Sealed class of signals that indicates passenger related actions and changes.
 */
sealed class BookingPassengerSignal
