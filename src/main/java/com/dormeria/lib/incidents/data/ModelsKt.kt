/*
 * Maps a component's status onto notification severity; UNSUPPORTED is treated like OPERATIONAL
 * and becomes INFO.
 */
package com.dormeria.lib.incidents.data

import com.dormeria.plugins.notification.Notification

internal fun StatusPageStatus.toNotificationType(): Notification.Type = when (this) {
    StatusPageStatus.UNSUPPORTED,
    StatusPageStatus.OPERATIONAL -> Notification.Type.INFO
    StatusPageStatus.UNDER_MAINTENANCE -> Notification.Type.MAINTENANCE
    StatusPageStatus.PARTIAL_OUTAGE,
    StatusPageStatus.DEGRADED_PERFORMANCE -> Notification.Type.WARNING
    StatusPageStatus.MAJOR_OUTAGE -> Notification.Type.ERROR
}
