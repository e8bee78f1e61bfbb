/*
 * Converts ApiRideOptions.PreBookingThreshold to and from a JSON object whose integer keys "min"
 * and "max" fill minSeconds and maxSeconds. For example, {"min": 600, "max": 3600, "note": 1}
 * gives minSeconds 600 and maxSeconds 3600, and "note" is skipped. Both keys are required and
 * non-null, and this adapter does not compare the two values.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideOptions_PreBookingThresholdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideOptions.PreBookingThreshold>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  /**
   * This one Int adapter reads and writes both bounds.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minSeconds")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiRideOptions.PreBookingThreshold" +
      ")"

  override fun fromJson(reader: JsonReader): ApiRideOptions.PreBookingThreshold {
    var minSeconds: Int? = null
    var maxSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "min": null fails here, not at construction.
          minSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSeconds",
              "min", reader)
        }
        1 -> {
          maxSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSeconds",
              "max", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are absent, only the error for min is raised, since it is checked first.
    return ApiRideOptions.PreBookingThreshold(
        minSeconds = minSeconds ?: throw Util.missingProperty("minSeconds", "min", reader),
        maxSeconds = maxSeconds ?: throw Util.missingProperty("maxSeconds", "max", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideOptions.PreBookingThreshold?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are always written as min, then max, using the short JSON names rather than the
    // property names.
    writer.name("min")
    intAdapter.toJson(writer, value_.minSeconds)
    writer.name("max")
    intAdapter.toJson(writer, value_.maxSeconds)
    writer.endObject()
  }
}
