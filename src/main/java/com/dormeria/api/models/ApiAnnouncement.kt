/*
 * Holds one announcement read from JSON, with snake_case keys mapped to these properties. Every
 * property except additionalInformationUrl must be present and non-null, and severity strings map
 * to enum constants through their @Json names.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiAnnouncement(
    val id: String,
    val title: String,
    val text: String,
    @Json(name = "starts_at") val startsAt: Instant,
    @Json(name = "ends_at") val endsAt: Instant,
    val severity: Severity,
    @Json(name = "created_at") val createdAt: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
    @Json(name = "show_on_every_app_start") val showOnEveryAppStart: Boolean,
    @Json(name = "additional_information_url") val additionalInformationUrl: String?
) {
    /** Unknown severities are read as [UNSUPPORTED]. */
    @FallbackEnum(name = "UNSUPPORTED")
    enum class Severity {
        @Json(name = "info")
        INFO,

        @Json(name = "warning")
        WARNING,

        @Json(name = "danger")
        DANGER,

        UNSUPPORTED
    }
}
