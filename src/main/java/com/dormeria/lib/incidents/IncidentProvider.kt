/*
 * Contract for fetching incident notifications asynchronously; the Maybe may complete without a
 * value.
 */
package com.dormeria.lib.incidents

import com.dormeria.plugins.notification.Notification

import io.reactivex.Maybe

interface IncidentProvider {
    fun getIncidents(): Maybe<List<Notification>>
}
