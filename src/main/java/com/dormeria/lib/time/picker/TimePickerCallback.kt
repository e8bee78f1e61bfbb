/*
 * Hands the chosen BookingTime to whoever listens for the picker's result.
 */
package com.dormeria.lib.time.picker

import com.dormeria.domain.ride.models.BookingTime

interface TimePickerCallback {
    fun onTimeSelected(bookingTime: BookingTime)
}
