/*
 * Row model for ScheduleAdapter: an icon drawable resource, preformatted departure strings, an
 * optional color resource for the current time, and display text.
 */
package com.dormeria.ui.screens.ride.station.schedules

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ScheduleItem(
    @DrawableRes val icon: Int,
    val scheduledDeparture: String,
    val currentDeparture: String? = null,
    @ColorRes val currentTimeColor: Int? = null,
    val name: String,
    val direction: String,
    val platform: String? = null
)
