/*
 * Pairs an Instant with a Lounge in a Serializable data class, so the pair can be written out with
 * Java serialization.
 */
package com.dormeria.lib.navigator.destination.model

import com.dormeria.domain.ride.models.Lounge

import java.io.Serializable
import java.time.Instant

@Deprecated("This should be replaced by a variant of com.dormeria.domain.ride.models.BookingTime. RideSchedule? is roughly equivalent to BookingTime.DepartNow")
data class RideSchedule(
    val time: Instant,
    val lounge: Lounge
) : Serializable
