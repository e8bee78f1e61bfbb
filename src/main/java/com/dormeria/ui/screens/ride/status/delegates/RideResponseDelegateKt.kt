/*
 * Builds the RideData shown on the ride status screen from an ApiRideResponse and its matching
 * ApiProduct. getRideData is the one entry point that is visible outside this file, and it fills
 * price, vehicle and booking constraints through private helpers. Timezone, ride options and the
 * passenger-update flag come from the product, and everything else comes from the ride.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiVehicle
import com.dormeria.domain.payment.actions.util.toPaymentMethod
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.getTicketsData
import com.dormeria.domain.ride.models.toPassenger
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.RideData
import com.dormeria.ui.screens.ride.status.model.VehicleData

private fun ApiRideResponse.getPaymentPrice(): PaymentPrice? {
    return fare?.run {
        // A zero booking price always yields NoCharge, even if a final price is present. Otherwise
        // the final price's amount and currency win when they are present. For example, a booking
        // of 500 with a final price of 650 gives a Charge of 650 in the final price's currency.
        // priceType always comes from the booking price, and a ride with no fare gives null.
        if (bookingPrice.amount == 0) {
            PaymentPrice.NoCharge
        } else {
            PaymentPrice.Charge(
                price = finalPrice?.amount ?: bookingPrice.amount,
                priceType = bookingPriceType,
                currency = finalPrice?.currency ?: bookingPrice.currency
            )
        }
    }
}

/**
 * Yields null when the ride has no vehicle.
 */
private fun ApiRideResponse.getVehicleData(): VehicleData? {
    return run {
        vehicle?.run {
            VehicleData(
                licensePlate = licensePlate,
                nickname = nickname
            )
        }
    }
}

internal fun ApiRideResponse.getRideData(product: ApiProduct) = RideData(
    rideId = id,
    rideVersion = version,
    timezone = product.timezone,
    origin = origin,
    pickup = pickup,
    dropoff = dropoff,
    destination = destination,
    verificationCode = booking?.verificationCode,
    paymentPrice = getPaymentPrice(),
    paymentMethod = paymentMethod?.toPaymentMethod(),
    validForPassengerUntil = validForPassengerUntil,
    publicTransportUri = publicTransportUri,
    vehicleData = getVehicleData(),
    route = route,
    passengers = passengers.map(ApiRideResponse.ApiPassengerSelection::toPassenger),
    bookingConstraints = product.rideOptions.run {
        getBookingConstraints(
            vehicle
        )
    },
    ticketData = getTicketsData(),
    supportsUpdatingPassengers = product.supportsUpdatingPassengersOnRide
)

/**
 * Seat and storage limits come from the given vehicle and fall back to 0 without one. The
 * wheelchair and walker limits and every passenger flag come from the ride options.
 */
private fun ApiRideOptions.getBookingConstraints(vehicle: ApiVehicle?): BookingConstraints {
    return BookingConstraints(
        supportedPassengerTypes = passengers.run { getSupportedTypes() },
        maxPassengers = vehicle?.seats ?: 0,
        maxWheelchairs = maxWheelchairs,
        maxWalkers = maxWalkers,
        maxStorageSpaces = vehicle?.storageSpaces ?: 0,
        bahncardSupported = passengers.bahncard,
        bluebadgeSupported = passengers.bluebadge,
        publicTransportTicketSupported = passengers.publicTransportTicket,
        userShouldEnterNameIfNoPublicTransportTicket =
            passengers.nameRequiredIfNoPublicTransportTicket
    )
}

/**
 * Entries whose type maps to null are dropped, so the result can be shorter than passengerTypes or
 * empty.
 */
private fun ApiRideOptions.Passenger.getSupportedTypes(): List<PassengerType> =
    passengerTypes.mapNotNull { it.type.toPassengerType() }
