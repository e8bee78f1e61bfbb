package com.dormeria.lib.passenger.options

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

private const val TAG = "PassengerOptionsFragment"

/**
 * Builds the screen for a ride not yet booked, so RideType.New carries no ride id.
 */
fun createPassengerOptionsNewRideFragment(
    passengers: List<Passenger>,
    constraints: BookingConstraints
): Fragment {
    val passengerOptionsFragment = PassengerOptionsFragment()
    passengerOptionsFragment.type = RideType.New
    passengerOptionsFragment.initialPassengers = passengers
    passengerOptionsFragment.constraints = constraints
    return passengerOptionsFragment
}

/**
 * The rideId travels inside RideType.Existing, so the view model factory can build the view model
 * for that ride.
 */
fun createPassengerOptionsExistingRideFragment(
    passengers: List<Passenger>,
    constraints: BookingConstraints,
    rideId: String
): Fragment {
    val passengerOptionsFragment = PassengerOptionsFragment()
    passengerOptionsFragment.type = RideType.Existing(rideId)
    passengerOptionsFragment.initialPassengers = passengers
    passengerOptionsFragment.constraints = constraints
    return passengerOptionsFragment
}

internal const val FRAGMENT_RESULT_BUNDLE_KEY = "passenger-options-bundle"
internal const val FRAGMENT_RESULT_PASSENGERS_KEY = "passenger-options-passengers"
