/*
 * Copies booking options with passengers replaced wholesale by the change's value, keeping every
 * other option as it was.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

internal class UpdatePassengersUpdate(
    private val change: Change.UpdatePassengers,
) : (BookingOptions) -> BookingOptions {
    override fun invoke(bookingOptions: BookingOptions): BookingOptions = bookingOptions.copy(
        passengers = change.passengers,
    )
}
