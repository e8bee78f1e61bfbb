/*
 * Converts ApiRatingRequest to and from a JSON object with snake_case keys for Moshi. fromJson
 * reads keys in any order into nullable locals, then builds the request once the object is closed.
 * ride_version is the only required key, and the eight rating keys and comment may be absent or
 * null. toJson writes all nine keys in a fixed order. The Moshi instance is used only in the
 * constructor, to obtain the three delegate adapters.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRatingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRatingRequest>() {
  /**
   * Each key's index in this list is the number selectName returns, so the when branches in
   * fromJson depend on this order; inserting or reordering a key would route values to the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ride_version",
      "ride_rating",
      "waiting_time_rating",
      "punctuality_rating",
      "driver_rating",
      "vehicle_rating",
      "service_rating",
      "vehicle_cleanliness_rating",
      "comment",
  )

  /**
   * Int::class.java is the primitive int type, so this adapter only produces non-null values for
   * ride_version.
   */
  private val rideVersionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rideVersion")

  /**
   * The boxed Integer type allows JSON null; this single adapter is reused for all seven rating
   * keys, both when reading and when writing.
   */
  private val rideRatingAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rideRating")

  private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  override fun fromJson(reader: JsonReader): ApiRatingRequest {
    reader.beginObject()
    // A local that is still null after the loop means the key was absent or had a JSON null value;
    // only rideVersion treats that as an error.
    var rideVersion: Int? = null
    var rideRating: Int? = null
    var waitingTimeRating: Int? = null
    var punctualityRating: Int? = null
    var driverRating: Int? = null
    var vehicleRating: Int? = null
    var serviceRating: Int? = null
    var vehicleCleanlinessRating: Int? = null
    var comment: String? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and that includes a
      // later null replacing a rating.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys return -1; both the name and its whole value, including nested objects,
          // must be consumed so the reader stays positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> rideVersion = rideVersionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rideVersion", "ride_version", reader)
        1 -> rideRating = rideRatingAdapter.fromJson(reader)
        2 -> waitingTimeRating = rideRatingAdapter.fromJson(reader)
        3 -> punctualityRating = rideRatingAdapter.fromJson(reader)
        4 -> driverRating = rideRatingAdapter.fromJson(reader)
        5 -> vehicleRating = rideRatingAdapter.fromJson(reader)
        6 -> serviceRating = rideRatingAdapter.fromJson(reader)
        7 -> vehicleCleanlinessRating = rideRatingAdapter.fromJson(reader)
        8 -> comment = commentAdapter.fromJson(reader)
        else -> Unit
      }
    }
    // The closing brace is consumed before the request is built, so a missing ride_version is
    // reported only after the whole object has been read.
    reader.endObject()
    return ApiRatingRequest(
        rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
        rideRating = rideRating,
        waitingTimeRating = waitingTimeRating,
        punctualityRating = punctualityRating,
        driverRating = driverRating,
        vehicleRating = vehicleRating,
        serviceRating = serviceRating,
        vehicleCleanlinessRating = vehicleCleanlinessRating,
        comment = comment,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRatingRequest?) {
    if (value_ == null) {
      // Null can't be written here; wrapping the adapter with nullSafe() lets a null request be
      // written as JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null ratings and comment are passed through to the writer, which writes them as null or
    // drops the key according to its serializeNulls setting.
    writer.beginObject()
    writer.name("ride_version")
    rideVersionAdapter.toJson(writer, value_.rideVersion)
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
    writer.name("vehicle_cleanliness_rating")
    rideRatingAdapter.toJson(writer, value_.vehicleCleanlinessRating)
    writer.name("comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  /**
   * The capacity is the exact output length: 21 characters for "GeneratedJsonAdapter(", 16 for
   * "ApiRatingRequest" and 1 for ")", which gives 38.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ApiRatingRequest").append(')')
  }
}
