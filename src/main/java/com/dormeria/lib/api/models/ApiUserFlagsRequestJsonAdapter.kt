/*
 * Converts ApiUserFlagsRequest to and from a JSON object with a required integer version and three
 * optional booleans. fromJson reads keys in any order, skips unknown ones and checks for version
 * only after endObject. toJson writes version and then the flags in declaration order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUserFlagsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUserFlagsRequest>() {
  /**
   * Positions 0 to 3 here are the branch numbers used in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "terms_accepted",
      "minimum_age_confirmed", "analytics_tracking")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  /**
   * A single boxed Boolean adapter serves all three flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "termsAccepted")

  override fun fromJson(reader: JsonReader): ApiUserFlagsRequest {
    var version: Int? = null
    var termsAccepted: Boolean? = null
    var minimumAgeConfirmed: Boolean? = null
    var analyticsTracking: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A version key holding null fails here with unexpectedNull, while a version left out
        // fails below with missingProperty.
        0 -> version = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        // Flags accept null and absence alike, and both leave the property null.
        1 -> termsAccepted = booleanAdapter.fromJson(reader)
        2 -> minimumAgeConfirmed = booleanAdapter.fromJson(reader)
        3 -> analyticsTracking = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiUserFlagsRequest(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        termsAccepted = termsAccepted,
        minimumAgeConfirmed = minimumAgeConfirmed,
        analyticsTracking = analyticsTracking
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUserFlagsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("terms_accepted")
    booleanAdapter.toJson(writer, value_.termsAccepted)
    writer.name("minimum_age_confirmed")
    booleanAdapter.toJson(writer, value_.minimumAgeConfirmed)
    writer.name("analytics_tracking")
    booleanAdapter.toJson(writer, value_.analyticsTracking)
    writer.endObject()
  }

  /**
   * Initial capacity 41 is 21 + 19 + 1, the lengths of the appended parts.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiUserFlagsRequest").append(')') }
}
