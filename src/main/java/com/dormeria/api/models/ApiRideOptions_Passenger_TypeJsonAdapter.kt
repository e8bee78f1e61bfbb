/*
 * Converts ApiRideOptions.Passenger.Type to and from a JSON object with the single key "type",
 * whose value is delegated to the adapter Moshi supplies for ApiPassengerType. Unknown keys are
 * skipped. A null "type" fails while it is being read, and a missing one fails when the object is
 * built.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideOptions_Passenger_TypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideOptions.Passenger.Type>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val apiPassengerTypeAdapter: JsonAdapter<ApiPassengerType> =
      moshi.adapter(ApiPassengerType::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiRideOptions.Passenger.Type" +
      ")"

  override fun fromJson(reader: JsonReader): ApiRideOptions.Passenger.Type {
    var type: ApiPassengerType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any enum handling, including unknown strings, is left to apiPassengerTypeAdapter.
          type = apiPassengerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This drops extra keys, so {"type": ..., "x": 1} still decodes.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiRideOptions.Passenger.Type(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideOptions.Passenger.Type?) {
    // Null input is refused here, so callers needing null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    apiPassengerTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
