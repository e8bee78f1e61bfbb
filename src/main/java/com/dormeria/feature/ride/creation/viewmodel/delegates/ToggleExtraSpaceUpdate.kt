/*
 * Copies booking options with extraSpace set to the change's enabled value. It does not flip the
 * current value, so applying enabled=true twice still leaves true.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

internal class ToggleExtraSpaceUpdate(
    private val change: Change.ToggleExtraSpace,
) : (BookingOptions) -> BookingOptions {
    override fun invoke(bookingOptions: BookingOptions): BookingOptions = bookingOptions.copy(
        extraSpace = change.enabled,
    )
}
