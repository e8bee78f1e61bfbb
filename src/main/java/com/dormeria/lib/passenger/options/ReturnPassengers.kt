/*
 * Booking signal that carries the passenger list to hand back.
 */
package com.dormeria.lib.passenger.options

import com.dormeria.domain.ride.models.Passenger

internal data class ReturnPassengers(val passengers: List<Passenger>) : BookingPassengerSignal()
