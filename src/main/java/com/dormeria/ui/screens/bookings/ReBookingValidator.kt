/*
 * Checks a past booking against a product's fixed-station rules before rebooking it.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.api.models.ApiProduct
import com.dormeria.api.models.ApiRideResponse

interface ReBookingValidator {

    fun isFixedStationsWithInvalidStationId(booking: ApiRideResponse, product: ApiProduct): Boolean

    fun clearStationId(product: ApiProduct): Boolean
}
