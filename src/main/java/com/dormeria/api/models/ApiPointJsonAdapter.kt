/*
 * Converts a JSON object with lat and lng numbers to and from ApiPoint using Moshi's streaming
 * reader and writer. On reading, each name is matched against a prebuilt options table and both
 * values go through one shared Double adapter. Unknown names are skipped, and the point is built
 * only after the object closes. On writing, lat is emitted before lng.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPoint>() {
  /**
   * selectName returns the position in this list, so 0 is lat and 1 is lng; reordering it would
   * swap the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiPoint").append(')') }

  override fun fromJson(reader: JsonReader): ApiPoint {
    reader.beginObject()
    var lat: Double? = null
    var lng: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, while a repeated key simply overwrites the earlier
          // value.
          lat = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lat", "lat", reader)
        }
        1 -> {
          lng = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lng", "lng", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val `object` = ApiPoint(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )
    return `object`
  }

  override fun toJson(writer: JsonWriter, value_: ApiPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
