/*
 * Gathers the data about one ride into one value with read-only properties: its id and version,
 * zone, places, payment, vehicle, route, passengers, booking limits and ticket.
 */
package com.dormeria.ui.screens.ride.status.model

import android.net.Uri
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.domain.ride.models.creation.BookingConstraints
import java.time.Instant
import java.time.ZoneId

/**
 * Origin, destination, passengers and booking constraints are always set, while pickup, dropoff,
 * payment, vehicle, route and ticket may be null.
 */
data class RideData(
    val rideId: String,
    val rideVersion: Int,
    val timezone: ZoneId,
    val origin: ApiLocation,
    val pickup: ApiLocation?,
    val dropoff: ApiLocation?,
    val destination: ApiLocation,
    val verificationCode: String?,
    val paymentPrice: PaymentPrice?,
    val paymentMethod: PaymentMethod?,
    val validForPassengerUntil: Instant?,
    val publicTransportUri: Uri?,
    val vehicleData: VehicleData?,
    val route: ApiRideResponse.Route?,
    val passengers: List<Passenger>,
    val bookingConstraints: BookingConstraints,
    val ticketData: TicketData?,
    val supportsUpdatingPassengers: Boolean,
)
