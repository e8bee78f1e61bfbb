/*
 * Turns JSON strings that carry a date, time and zone offset into Instant, and writes an Instant
 * back as text in UTC. A JSON null stays null both ways. Any other non-string value raises
 * IllegalArgumentException.
 */
package com.dormeria.lib.api

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Custom Moshi adapter for parsing an ISO-8601 String into Instant and write the output as ISO-8601 UTC.
 */
class MoshiInstantAdapter : JsonAdapter<Instant>() {

  companion object {
    /**
     * ISO_OFFSET_DATE_TIME needs an offset when parsing, so text without a trailing Z or +hh:mm
     * offset fails.
     */
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
  }

  @FromJson
  override fun fromJson(reader: JsonReader): Instant? {
    return reader.readJsonValue()?.let {
      when (it) {
        is String -> MoshiInstantAdapter.formatter.parse(it, Instant::from)
        else -> throw IllegalArgumentException("Can't parse $it (${it.javaClass}) to Instant")
      }
    }
  }

  @ToJson
  override fun toJson(
    writer: JsonWriter,
    instant: Instant?,
  ) {
    // Moving the instant into the UTC zone makes the formatter print a Z offset. For example, text
    // read as 12:00+02:00 is written back as 10:00Z.
    writer.value(instant?.let { MoshiInstantAdapter.formatter.format(ZonedDateTime.ofInstant(it, ZoneId.of("UTC"))) })
  }
}
