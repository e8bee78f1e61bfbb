/*
 * Where tracked events go; implemented by the Firebase and logging destinations.
 */
package com.dormeria.lib.tracking.destination

import com.dormeria.lib.tracking.event.Event

interface TrackingDestination {
    fun track(event: Event)
}
