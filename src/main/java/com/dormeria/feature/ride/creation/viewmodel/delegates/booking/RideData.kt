/*
 * Holds one ride's state as an immutable value: identity, offer status, version, timezone,
 * locations, price, validity, passengers and constraints.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.net.Uri
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import java.time.Instant
import java.time.ZoneId

/**
 * Origin and destination are required; pickup, dropoff, price, validity deadline, transit link and
 * route may be null.
 */
data class RideData(
    val rideId: String,
    val offerStatus: OfferStatus,
    val rideVersion: Int,
    val timezone: ZoneId,
    val origin: ApiLocation,
    val pickup: ApiLocation?,
    val dropoff: ApiLocation?,
    val destination: ApiLocation,
    val paymentPrice: PaymentPrice?,
    val validForPassengerUntil: Instant?,
    val publicTransportUri: Uri?,
    val route: ApiRideResponse.Route?,
    val passengers: List<Passenger>,
    val bookingConstraints: BookingConstraints,
)
