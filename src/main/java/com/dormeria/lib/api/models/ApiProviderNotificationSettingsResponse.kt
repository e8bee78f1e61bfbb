/*
 * An immutable model for one provider's notification settings, with four required JSON fields
 * mapped to properties of the same names.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dev.drewhamilton.poko.Poko
import types.NotificationChannel

@JsonClass(generateAdapter = true)
@Poko public class ApiProviderNotificationSettingsResponse(
    @Json(name = "id") public val id: String,
    @Json(name = "type") public val type: String,
    @Json(name = "name") public val name: String,
    @Json(name = "channels") public val channels: List<NotificationChannel>,
)
