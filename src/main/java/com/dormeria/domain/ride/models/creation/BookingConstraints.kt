/*
 * Immutable, serializable limits for booking a ride: allowed passenger types, maximum passengers,
 * wheelchairs, walkers and storage spaces, and which tickets or badges are accepted.
 */
package com.dormeria.domain.ride.models.creation

import com.dormeria.domain.ride.models.PassengerType

import java.io.Serializable

data class BookingConstraints(
    val supportedPassengerTypes: List<PassengerType>,
    val maxPassengers: Int,
    val maxWheelchairs: Int,
    val maxWalkers: Int,
    val maxStorageSpaces: Int,
    val bahncardSupported: Boolean,
    val bluebadgeSupported: Boolean,
    val publicTransportTicketSupported: Boolean,
    val userShouldEnterNameIfNoPublicTransportTicket: Boolean
) : Serializable
