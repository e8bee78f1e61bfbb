/*
 * The two lounge values a BookingTime carries; DepartNow always uses Departure.
 */
package com.dormeria.domain.ride.models

enum class Lounge {
    Departure,
    Arrival,
}
