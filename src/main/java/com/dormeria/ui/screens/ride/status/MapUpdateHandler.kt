/*
 * Logs each map update at debug level and animates the padded map to it; if googleMap is null, the
 * update is skipped.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.ui.screens.ride.status.map.MapUpdate

internal class MapUpdateHandler(
    private val model: RideStatusViewModel,
    private val fragment: RideStatusFragment
) : (MapUpdate) -> Unit {
    override fun invoke(it: MapUpdate) {
        // The isLoggable check avoids building the message string when debug logging is off.
        if (Logger.isLoggable(Severity.DEBUG)) Logger.logDebug(model, "Map update $it")
        fragment.googleMap?.animateTo(it)
    }
}
