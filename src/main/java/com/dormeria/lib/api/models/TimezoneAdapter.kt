/*
 * Moshi adapter turning an ApiTimezone JSON object into a ZoneId through its id, and back.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZoneId

internal class TimezoneAdapter {

    @FromJson
    fun fromJson(timezone: ApiTimezone): ZoneId = ZoneId.of(timezone.id)

    @ToJson
    fun toJson(timezone: ZoneId): ApiTimezone = ApiTimezone(id = timezone.id)
}
