/*
 * Contract that turns booking constraints into a BookingOptions value for ride creation.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.feature.ride.creation.domain.BookingOptions

internal interface CreateBookingOptionsAction {

    operator fun invoke(constraints: BookingConstraints): BookingOptions
}
