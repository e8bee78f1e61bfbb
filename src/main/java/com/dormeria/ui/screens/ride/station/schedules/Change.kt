/*
 * Describes changes: a schedule fetch request, its Success or Failure outcome, and a drop-off time
 * update or error.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.api.models.ApiSchedule
import com.dormeria.textref.TextRef
import java.time.ZoneId

internal sealed class Change {
    data class FetchSchedules(val rideId: String, val schedulesUrl: String) : Change() {
        /**
         * Nested only for naming, since it extends Change and not FetchSchedules; Failure works
         * the same way.
         */
        data class Success(
            val schedules: List<ApiSchedule>,
            val timezone: ZoneId
        ) : Change()

        /**
         * The message is nullable, so a failure can arrive with no text.
         */
        data class Failure(val message: TextRef?) : Change()
    }

    data class DropOffTimeUpdated(val dropOffTime: String) : Change()
    object DropOffTimeError : Change()
}
