/*
 * Response carrying non-null string id, type and name plus a NotificationChannel list.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass
import notification.NotificationChannel

@JsonClass(generateAdapter = true)
data class ApiUserNotificationSettingsResponse(
    val id: String,
    val type: String,
    val name: String,
    val channels: List<NotificationChannel>,
)
