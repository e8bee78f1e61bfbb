/*
 * Signal holding a station, a title string resource, an optional instant and a flag for
 * station-details navigation.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.api.models.ApiStation
import com.dormeria.ui.screens.ride.status.model.Signal
import java.time.Instant

internal data class NavigateToStationDetailsSignal(
    val station: ApiStation,
    val titleRes: Int,
    val time: Instant?,
    val checkSchedulers: Boolean,
) : Signal
