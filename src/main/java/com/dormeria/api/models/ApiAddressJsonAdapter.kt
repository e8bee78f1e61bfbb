/*
 * Converts ApiAddress to and from a JSON object with Moshi, storing each field as a string.
 * fromJson reads keys in any order into nullable locals and then builds the address. toJson writes
 * all seven keys in a fixed order. Both methods share one String adapter and a prebuilt table of
 * key names.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAddress>() {
  /**
   * The key order here sets the indexes that selectName returns, from locationName at 0 to country
   * at 6, so the when branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locationName", "streetName",
      "streetNumber", "postalCode", "city", "county", "country")

  /**
   * One adapter serves all seven properties, because each one is a plain String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locationName")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ApiAddress").append(')')
  }

  /**
   * Expects the reader to be at the start of an object. The locals start as null so that a key
   * never seen can be told apart from one that was read.
   */
  override fun fromJson(reader: JsonReader): ApiAddress {
    var locationName: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var county: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected here with unexpectedNull instead of being reported later as
        // missing. A repeated key simply overwrites the earlier value.
        0 -> locationName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationName", "locationName", reader)
        1 -> streetName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetName",
            "streetName", reader)
        2 -> streetNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("streetNumber", "streetNumber", reader)
        3 -> postalCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("postalCode", "postalCode", reader)
        4 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        5 -> county = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("county", "county",
            reader)
        6 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        else -> {
          // selectName returns -1 for a key not in options, and this pair is dropped, so extra
          // fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws missingProperty; for example, an object with no county
    // key fails here even after the other six were read.
    return ApiAddress(
        locationName = locationName ?: throw Util.missingProperty("locationName", "locationName",
            reader),
        streetName = streetName ?: throw Util.missingProperty("streetName", "streetName", reader),
        streetNumber = streetNumber ?: throw Util.missingProperty("streetNumber", "streetNumber",
            reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        county = county ?: throw Util.missingProperty("county", "county", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiAddress?) {
    // Passing null throws instead of writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, in options order, because no property can be null.
    writer.beginObject()
    writer.name("locationName")
    stringAdapter.toJson(writer, value_.locationName)
    writer.name("streetName")
    stringAdapter.toJson(writer, value_.streetName)
    writer.name("streetNumber")
    stringAdapter.toJson(writer, value_.streetNumber)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("county")
    stringAdapter.toJson(writer, value_.county)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
