/*
 * Converts Instant values to and from ISO-8601 offset date-time strings for Moshi; JSON null maps
 * to null, and writing renders the instant in UTC.
 */
package com.dormeria.utils.datetime

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class MoshiInstantAdapter : JsonAdapter<Instant?>() {
    @FromJson
    override fun fromJson(reader: JsonReader) = reader.readJsonValue()?.let { value ->
        require(value is String) { "Can't parse $value (${value.javaClass}) to Instant" }
        // Instant::from applies the parsed offset, so one moment written with different offsets
        // yields equal instants.
        FORMATTER.parse(value, Instant::from)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Instant?) {
        // A null Instant is written as JSON null.
        writer.value(value?.let { FORMATTER.format(ZonedDateTime.ofInstant(it, ZoneId.of("UTC"))) })
    }

    companion object {
        private val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
