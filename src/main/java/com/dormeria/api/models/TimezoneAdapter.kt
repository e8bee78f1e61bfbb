/*
 * Moshi adapter that lets ZoneId fields travel as ApiTimezone objects, keyed by the zone
 * identifier.
 */
package com.dormeria.api.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZoneId

internal class TimezoneAdapter {
    @FromJson
    fun fromJson(timezone: ApiTimezone): ZoneId = ZoneId.of(timezone.identifier)

    @ToJson
    fun toJson(timezone: ZoneId): ApiTimezone = ApiTimezone(timezone.id)
}
