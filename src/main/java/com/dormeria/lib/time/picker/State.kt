/*
 * Knot state: config, chosen time and lounge, with the lounge defaulting to Departure.
 */
package com.dormeria.lib.time.picker

import com.dormeria.domain.ride.models.Lounge

import java.time.ZonedDateTime

internal data class State(
    val config: TimePickerConfig,
    val rawTime: ZonedDateTime,
    val lounge: Lounge = Lounge.Departure
)
