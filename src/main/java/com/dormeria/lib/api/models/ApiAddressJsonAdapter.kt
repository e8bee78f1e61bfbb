/*
 * Reads and writes ApiAddress as a JSON object whose keys match the property names. fromJson walks
 * the object once, puts each known key into a nullable local and skips unknown keys. It builds the
 * address only after the object closes, and throws if any field was null or absent. toJson writes
 * all seven keys in a fixed order and refuses a null address.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAddress>() {
  /**
   * Each name's position here is the index that selectName returns. The numbered branches in
   * fromJson depend on this order, so adding or reordering keys means renumbering them.
   */
  private val options = JsonReader.Options.of("locationName", "streetName", "streetNumber", "postalCode", "city", "county", "country")

  /**
   * One String adapter serves all seven fields. The trailing name only labels lookup failures.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locationName")

  override fun fromJson(reader: JsonReader): ApiAddress {
    var locationName: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var county: String? = null
    var country: String? = null

    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds null fails at once. That is a different error from a
        // missing key, which is caught after the loop.
        0 -> locationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationName", "locationName", reader)
        1 -> streetName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetName", "streetName", reader)
        2 -> streetNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetNumber", "streetNumber", reader)
        3 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
        4 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        5 -> county = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("county", "county", reader)
        6 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
        -1 -> {
          // selectName returns -1 without consuming the name. Both the name and its value must
          // therefore be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here was never seen, so it raises a missing-property error naming it.
    // The arguments are checked in order, so only the first missing field is reported.
    return ApiAddress(
      locationName = locationName ?: throw Util.missingProperty("locationName", "locationName", reader),
      streetName = streetName ?: throw Util.missingProperty("streetName", "streetName", reader),
      streetNumber = streetNumber ?: throw Util.missingProperty("streetNumber", "streetNumber", reader),
      postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader),
      city = city ?: throw Util.missingProperty("city", "city", reader),
      county = county ?: throw Util.missingProperty("county", "county", reader),
      country = country ?: throw Util.missingProperty("country", "country", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiAddress?) {
    // A null address is rejected. A caller that needs to write null must use the nullSafe wrapper
    // named in the message.
    if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  /**
   * The builder capacity equals the length of the fixed result, GeneratedJsonAdapter(ApiAddress),
   * which is 32 characters.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ApiAddress").append(')')
  }
}
