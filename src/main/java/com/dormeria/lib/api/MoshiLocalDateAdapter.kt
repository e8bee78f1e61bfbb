package com.dormeria.lib.api

import java.time.LocalDate
import dateformat.IsoFormats
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Custom Moshi adapter for parsing a String into LocalDate and writing it back as a String.
 */
class MoshiLocalDateAdapter : JsonAdapter<LocalDate>() {

  @FromJson
  override fun fromJson(reader: JsonReader): LocalDate? {
    // A JSON null gives null. Any non-string value throws IllegalArgumentException.
    return reader.readJsonValue()?.let {
      when (it) {
        is String -> IsoFormats.get().parse(it, LocalDate::from)
        else -> throw IllegalArgumentException("Can't parse $it (${it.javaClass}) to LocalDate")
      }
    }
  }

  @ToJson
  override fun toJson(
    writer: JsonWriter,
    date: LocalDate?,
  ) {
    // A null date goes through writer.value(null) and is written as JSON null.
    writer.value(date?.let { IsoFormats.get().format(it) })
  }
}
