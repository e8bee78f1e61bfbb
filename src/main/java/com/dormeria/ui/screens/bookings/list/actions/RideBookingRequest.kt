package com.dormeria.ui.screens.bookings.list.actions

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.Lounge
import java.time.Instant

/**
 * A ride booking request.
 *
 * @property origin the [ApiLocation] for the ride origin
 * @property destination the [ApiLocation] for the ride destination
 * @property product the [ApiProduct] for the chosen ride product
 * @property bookingTime the [Instant] of the desired booking time, may be `null`
 * @property lounge an object of type [Lounge] containing data for lounge config
 */
data class RideBookingRequest(
    val origin: ApiLocation,
    val destination: ApiLocation,
    val product: ApiProduct,
    val bookingTime: Instant?,
    val lounge: Lounge,
)
