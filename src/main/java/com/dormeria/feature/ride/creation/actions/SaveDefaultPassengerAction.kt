/*
 * Declares a call taking a passenger and nullable booking constraints that returns nothing.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

internal interface SaveDefaultPassengerAction {

    operator fun invoke(passenger: Passenger, bookingConstraints: BookingConstraints?)
}
