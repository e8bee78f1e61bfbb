/*
 * Each event the view model feeds its knot: absolute lounge, hour or minute values, and steps by
 * an hour or a day.
 */
package com.dormeria.lib.time.picker

import com.dormeria.domain.ride.models.Lounge

internal sealed class Change {
    data class SetLounge(val lounge: Lounge) : Change()
    data class SetSelectedHour(val hour: Int) : Change()
    data class SetSelectedMinute(val minute: Int) : Change()
    object IncrementHour : Change()
    object DecrementHour : Change()
    object IncrementDay : Change()
    object DecrementDay : Change()
}
