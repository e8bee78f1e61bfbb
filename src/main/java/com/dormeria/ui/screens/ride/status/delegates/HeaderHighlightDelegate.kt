/*
 * Holds, as one value per emission of a ready ride state, every input the header highlight box
 * needs to choose and format its content.
 */
package com.dormeria.ui.screens.ride.status.delegates

import android.content.res.Resources
import com.dormeria.ui.formatters.time.TimeFormatter
import com.dormeria.ui.formatters.time.TimeRangeFormatter
import com.dormeria.ui.screens.ride.status.model.DisplayTimes
import com.dormeria.ui.screens.ride.status.model.RideStatus
import java.time.Instant
import java.time.ZoneId

/**
 * Built anew for each state emission, so now and the formatters all come from that single
 * emission.
 */
class HeaderHighlightDelegate(
    val rideStatus: RideStatus,
    val now: Instant,
    val timezone: ZoneId,
    val pickupTimes: DisplayTimes,
    val dropoffTimes: DisplayTimes,
    val verificationCode: String?,
    val timeFormatter: TimeFormatter,
    val timeRangeFormatter: TimeRangeFormatter,
    val resources: Resources,
)
