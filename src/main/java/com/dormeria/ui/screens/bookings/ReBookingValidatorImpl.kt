/*
 * Applies a product's fixed-station rule to a booking's origin and destination and flags any
 * station id that the product does not list.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideResponse
import javax.inject.Inject

class ReBookingValidatorImpl @Inject constructor() : ReBookingValidator {

    override fun isFixedStationsWithInvalidStationId(booking: ApiRideResponse, product: ApiProduct): Boolean {
        return product.requiresFixedStation &&
            (inValidStationId(booking.origin, product) || inValidStationId(booking.destination, product))
    }

    /**
     * Station ids need clearing only when the product has no fixed-station requirement.
     */
    override fun clearStationId(product: ApiProduct) = !product.requiresFixedStation

    private fun inValidStationId(
        location: ApiLocation,
        product: ApiProduct
    ): Boolean {
        val stationId = location.stationId
        // A missing station id counts as valid. With fixed ids [A, B], origin A and destination C
        // make the booking invalid.
        return stationId != null && stationId !in product.fixedStations.map { it.id }
    }
}
