/*
 * Converts API ride responses and ride options into booking models: transport-type icons, the ride
 * data snapshot, its payment price, and the booking constraints derived from product options and
 * the vehicle.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import androidx.annotation.DrawableRes

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiPublicTransportType
import com.dormeria.api.models.ApiRideOptions
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiVehicle
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.toPassenger
import com.dormeria.domain.ride.models.toPassengerType
import com.dormeria.feature.ride.creation.R

@DrawableRes
fun ApiPublicTransportType.toIcon(): Int = when (this) {
    ApiPublicTransportType.TRAIN_LONG_DISTANCE -> R.drawable.ic_public_transport_train
    ApiPublicTransportType.TRAIN_REGIONAL -> R.drawable.ic_public_transport_regio
    ApiPublicTransportType.TRAIN_SUBURBAN_TRAIN -> R.drawable.ic_public_transport_sbahn
    ApiPublicTransportType.UNDERGROUND -> R.drawable.ic_public_transport_ubahn
    ApiPublicTransportType.TRAM -> R.drawable.ic_public_transport_tram
    ApiPublicTransportType.BUS -> R.drawable.ic_public_transport_bus
    // Zero marks no drawable; toIcons drops this type, so the zero never reaches an icon array.
    ApiPublicTransportType.UNSUPPORTED -> 0
}

fun List<ApiPublicTransportType>.toIcons(): IntArray = this
    .filter { it != ApiPublicTransportType.UNSUPPORTED }
    .map { it.toIcon() }
    .toIntArray()

/**
 * Takes the timezone and booking constraints from the product and everything else from the
 * response; passengers are mapped one by one.
 */
fun ApiRideResponse.getRideData(product: ApiProduct): RideData = RideData(
    rideId = id,
    offerStatus = getRideStatus(),
    rideVersion = version,
    timezone = product.timezone,
    origin = origin,
    pickup = pickup,
    dropoff = dropoff,
    destination = destination,
    paymentPrice = getPaymentPrice(),
    validForPassengerUntil = validForPassengerUntil,
    publicTransportUri = publicTransportUri,
    route = route,
    passengers = passengers.map(ApiRideResponse.ApiPassengerSelection::toPassenger),
    bookingConstraints = product.rideOptions.getBookingConstraints(vehicle),
)

fun ApiRideResponse.getPaymentPrice(): PaymentPrice? = fare?.let {
    // A zero booking price counts as free even if a final price exists. Otherwise the final price,
    // when set, supplies the amount and currency, while the price type always comes from the
    // booking price. For example, a booking price of 500 and a final price of 450 give a charge of
    // 450. A missing fare gives null.
    if (it.bookingPrice.amount == 0) {
        PaymentPrice.NoCharge
    } else {
        PaymentPrice.Charge(
            price = it.finalPrice?.amount ?: it.bookingPrice.amount,
            priceType = it.bookingPriceType,
            currency = it.finalPrice?.currency ?: it.bookingPrice.currency,
        )
    }
}

/**
 * Without a vehicle, the seat and storage limits both fall to zero.
 */
fun ApiRideOptions.getBookingConstraints(
    vehicle: ApiVehicle?,
): BookingConstraints = BookingConstraints(
    supportedPassengerTypes = passengers.getSupportedTypes(),
    maxPassengers = vehicle?.seats ?: 0,
    maxWheelchairs = maxWheelchairs,
    maxWalkers = maxWalkers,
    maxStorageSpaces = vehicle?.storageSpaces ?: 0,
    bahncardSupported = passengers.bahncard,
    bluebadgeSupported = passengers.bluebadge,
    publicTransportTicketSupported = passengers.publicTransportTicket,
    userShouldEnterNameIfNoPublicTransportTicket = passengers.nameRequiredIfNoPublicTransportTicket,
)

/**
 * Passenger types that toPassengerType cannot map are dropped.
 */
fun ApiRideOptions.Passenger.getSupportedTypes(): List<PassengerType> =
    passengerTypes.mapNotNull { it.type.toPassengerType() }
