package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.time.picker.TimePickerConfig

/**
 * Builds the time picker setup for a prebookable product, starting from the previously chosen
 * booking time where it still fits.
 */
internal interface ConfigureTimePickerAction {
    operator fun invoke(product: ApiProduct, previousBookingTime: BookingTime?): TimePickerConfig
}
