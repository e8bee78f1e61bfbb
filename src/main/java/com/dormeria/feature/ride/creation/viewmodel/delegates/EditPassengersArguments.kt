/*
 * Pairs a list of passengers with booking constraints so both travel as one argument value.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

data class EditPassengersArguments(
    val passengers: List<Passenger>,
    val constraints: BookingConstraints
)
