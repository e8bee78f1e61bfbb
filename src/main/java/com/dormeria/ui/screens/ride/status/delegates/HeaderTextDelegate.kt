package com.dormeria.ui.screens.ride.status.delegates

import android.content.res.Resources
import com.dormeria.api.models.ApiLocation
import com.dormeria.ui.formatters.address.AddressFormatter
import com.dormeria.ui.screens.ride.status.model.DisplayTimes
import com.dormeria.ui.screens.ride.status.model.PaymentPrice
import com.dormeria.ui.screens.ride.status.model.RideStatus
import java.time.Instant
import java.time.ZoneId

/**
 * Inputs for the header text of one state emission. dropoff and paymentPrice may be null.
 */
class HeaderTextDelegate(
    val rideStatus: RideStatus,
    val now: Instant,
    val timezone: ZoneId,
    val pickupTimes: DisplayTimes,
    val dropoff: ApiLocation?,
    val dropoffTimes: DisplayTimes,
    val paymentPrice: PaymentPrice?,
    val addressFormatter: AddressFormatter,
    val resources: Resources,
)
