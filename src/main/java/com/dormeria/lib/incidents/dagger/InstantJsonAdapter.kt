/*
 * Converts Instant values to and from ISO offset date-time strings for the JSON library, reading
 * JSON null as null and writing instants in UTC.
 */
package com.dormeria.lib.incidents.dagger

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import json.FromJsonValue
import json.JsonTypeAdapter
import json.JsonValueReader
import json.JsonValueWriter
import json.ToJsonValue

internal class InstantJsonAdapter : JsonTypeAdapter<Instant>() {

    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @FromJsonValue
    override fun fromJson(reader: JsonValueReader): Instant? {
        val readValue = reader.readValue()
        return if (readValue == null) {
            null
        } else {
            // A non-string value, such as a number, is rejected rather than read as an epoch
            // value.
            if (readValue !is String) {
                throw IllegalArgumentException("Can't parse $readValue (${readValue::class.java}) to Instant")
            }
            formatter.parse(readValue, Instant::from)
        }
    }

    @ToJsonValue
    override fun toJson(writer: JsonValueWriter, instant: Instant?) {
        writer.writeString(
            instant?.let {
                formatter.format(
                    ZonedDateTime.ofInstant(it, ZoneId.of("UTC")),
                )
            },
        )
    }
}
