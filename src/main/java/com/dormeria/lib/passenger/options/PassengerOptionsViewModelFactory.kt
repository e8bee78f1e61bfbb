/*
 * Creates the passenger-options view model that matches the ride type it was given. A new ride
 * gets a view model built from the constraints and initial passengers. An existing ride gets one
 * from a component keyed by its ride id.
 */
package com.dormeria.lib.passenger.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.passenger.options.existingride.ExistingRidePassengerOptionsViewModelComponent
import com.dormeria.lib.passenger.options.newride.NewRidePassengerOptionsViewModel

internal class PassengerOptionsViewModelFactory(
    private val type: RideType,
    private val constraints: BookingConstraints,
    private val initialPassengers: List<Passenger>
) : ViewModelProvider.Factory {

    /**
     * Accepts any requested class that PassengerOptionsViewModel is assignable to, such as
     * ViewModel itself. Any other class makes error throw IllegalStateException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(PassengerOptionsViewModel::class.java)) {
            modelClass.cast(when (type) {
                RideType.New -> {
                    NewRidePassengerOptionsViewModel(
                        constraints,
                        initialPassengers = initialPassengers
                    )
                }

                is RideType.Existing -> {
                    // Only rideId and constraints are passed here, so initialPassengers has no
                    // effect for existing rides.
                    ExistingRidePassengerOptionsViewModelComponent.create(
                        rideId = type.rideId,
                        bookingConstraints = constraints
                    )
                        .viewModel()
                }
            })!!
        } else error("Unknown ViewModel class $modelClass")
}
