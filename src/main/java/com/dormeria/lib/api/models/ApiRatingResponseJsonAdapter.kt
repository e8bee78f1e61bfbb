/*
 * Reads and writes ApiRatingResponse as a JSON object for Moshi. fromJson collects the seven keys
 * in any order and skips keys it doesn't recognise. It then requires a non-null id and leaves any
 * absent rating as null. toJson always emits id followed by the six rating keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRatingResponse>() {
  /**
   * The position of each key is the index selectName returns, and the when branches in fromJson
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "ride_rating", "waiting_time_rating",
      "punctuality_rating", "driver_rating", "vehicle_rating", "service_rating")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * This boxed Integer adapter accepts null and is shared by all six rating properties.
   */
  private val rideRatingAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rideRating")

  override fun fromJson(reader: JsonReader): ApiRatingResponse {
    reader.beginObject()
    var id: String? = null
    var rideRating: Int? = null
    var waitingTimeRating: Int? = null
    var punctualityRating: Int? = null
    var driverRating: Int? = null
    var vehicleRating: Int? = null
    var serviceRating: Int? = null
    while (reader.hasNext()) {
      // No branch is needed for other indices, because selectName only returns -1 or an index from
      // options.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key's name and its full value are both consumed so that parsing can
          // continue with the next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit "id": null fails at once here, while an absent id fails only after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Repeated keys overwrite earlier values, so the last occurrence wins.
        1 -> rideRating = rideRatingAdapter.fromJson(reader)
        2 -> waitingTimeRating = rideRatingAdapter.fromJson(reader)
        3 -> punctualityRating = rideRatingAdapter.fromJson(reader)
        4 -> driverRating = rideRatingAdapter.fromJson(reader)
        5 -> vehicleRating = rideRatingAdapter.fromJson(reader)
        6 -> serviceRating = rideRatingAdapter.fromJson(reader)
      }
    }
    // The object must be closed before construction so that the error for a missing id comes after
    // all keys have been read.
    reader.endObject()
    return ApiRatingResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rideRating = rideRating,
        waitingTimeRating = waitingTimeRating,
        punctualityRating = punctualityRating,
        driverRating = driverRating,
        vehicleRating = vehicleRating,
        serviceRating = serviceRating
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRatingResponse?) {
    // A null response is rejected here; the adapter must be wrapped with nullSafe() to write JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("ride_rating")
    rideRatingAdapter.toJson(writer, value_.rideRating)
    writer.name("waiting_time_rating")
    rideRatingAdapter.toJson(writer, value_.waitingTimeRating)
    writer.name("punctuality_rating")
    rideRatingAdapter.toJson(writer, value_.punctualityRating)
    writer.name("driver_rating")
    rideRatingAdapter.toJson(writer, value_.driverRating)
    writer.name("vehicle_rating")
    rideRatingAdapter.toJson(writer, value_.vehicleRating)
    writer.name("service_rating")
    rideRatingAdapter.toJson(writer, value_.serviceRating)
    writer.endObject()
  }

  /**
   * 21 characters for "GeneratedJsonAdapter(", 17 for "ApiRatingResponse" and 1 for ")" give the
   * exact capacity of 39.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ApiRatingResponse").append(')')
  }
}
