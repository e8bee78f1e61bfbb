/*
 * Screen state: the loaded schedules, their optional time zone, a drop-off time string, and
 * whether a fetch is running.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.api.models.ApiSchedule
import java.time.ZoneId

internal data class State(
    val schedules: List<ApiSchedule> = listOf(),
    private val timezone: ZoneId? = null,
    val dropOffTime: String = "",
    val fetchingSchedules: Boolean = false
) {
    fun getTimezone() = timezone
}
