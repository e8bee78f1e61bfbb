/*
 * Exposes which time buttons to show, whether they are enabled and when to open the time picker.
 * Its callbacks cover the ad-hoc confirmation, the pre-booking button tap and the chosen booking
 * time.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.time.picker.TimePickerConfig
import io.reactivex.Observable

internal interface TimeSelectionDelegate {
    val timeSelectionButtonsToShow: Observable<TimeSelectionType>
    val buttonsEnabled: Observable<Boolean>
    val actionShowTimePicker: Observable<TimePickerConfig>
    fun onAdHocConfirmed()
    fun onPreBookingButtonClicked()
    fun onPreBookingTimeConfirmed(bookingTime: BookingTime)
}
