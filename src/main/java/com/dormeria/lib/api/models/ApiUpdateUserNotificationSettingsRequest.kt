/*
 * Request body pairing a name with a list of NotificationChannel values.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonClass
import notification.NotificationChannel

@JsonClass(generateAdapter = true)
data class ApiUpdateUserNotificationSettingsRequest(
    val name: String,
    val channels: List<NotificationChannel>,
)
