/*
 * Builds ride creation fragments with start data set: one takes optional product, origin,
 * destination and booking time presets, the other opens an existing ride by its id.
 */
@file:JvmName("RideCreationFragmentKt")

package com.dormeria.feature.ride.creation.fragment

import androidx.fragment.app.Fragment
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.feature.ride.creation.StartData

fun createRideCreationFragment(productId: String?, origin: Setting<Point>?, destination: Setting<Point>?, bookingTime: Setting<BookingTime>?): Fragment {
    return RideCreationFragment().also {
        it.startData = StartData(productId, origin, destination, bookingTime)
    }
}

/**
 * Only the ride id is set; every other start data field keeps its default.
 */
fun openBookingInRideCreationFragment(rideId: String): Fragment {
    return RideCreationFragment().also {
        it.startData = StartData(rideId = rideId)
    }
}
