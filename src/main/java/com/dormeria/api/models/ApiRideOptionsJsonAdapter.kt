/*
 * Converts ApiRideOptions to and from a JSON object with Moshi, mapping its five properties to
 * snake_case keys. Reading collects each recognised key into a nullable local, decoding the value
 * with a delegate adapter built once in the constructor, then builds the object after the closing
 * brace. Four properties are required and fail on an explicit null or a missing key;
 * preBookingThreshold may be null or absent. Writing emits all five keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiRideOptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideOptions>() {
  /**
   * selectName returns a name's index in this list, and fromJson's when branches depend on those
   * indexes, so a new key needs a branch with the matching number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "passengers",
      "destination_time_based_matching",
      "max_wheelchairs",
      "max_walkers",
      "prebooking_threshold"
  )

  private val passengerAdapter: JsonAdapter<ApiRideOptions.Passenger> =
      moshi.adapter(ApiRideOptions.Passenger::class.java, emptySet(), "passengers")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "destinationTimeBasedMatching")

  /**
   * This single Int adapter decodes and encodes both max_wheelchairs and max_walkers.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "maxWheelchairs")

  private val nullablePreBookingThresholdAdapter: JsonAdapter<ApiRideOptions.PreBookingThreshold?> =
      moshi.adapter(ApiRideOptions.PreBookingThreshold::class.java, emptySet(),
      "preBookingThreshold")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiRideOptions").append(')') }

  public override fun fromJson(reader: JsonReader): ApiRideOptions {
    // A local still null after the loop means its key never appeared; a key given twice keeps its
    // last value.
    var passengers: ApiRideOptions.Passenger? = null
    var destinationTimeBasedMatching: Boolean? = null
    var maxWheelchairs: Int? = null
    var maxWalkers: Int? = null
    var preBookingThreshold: ApiRideOptions.PreBookingThreshold? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws unexpectedNull here, separate from the
        // missingProperty error for an absent key.
        0 -> passengers = passengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengers",
            "passengers", reader)
        1 -> destinationTimeBasedMatching = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("destinationTimeBasedMatching",
            "destination_time_based_matching", reader)
        2 -> maxWheelchairs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxWheelchairs",
            "max_wheelchairs", reader)
        3 -> maxWalkers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxWalkers",
            "max_walkers", reader)
        // The only optional property: null or absent leaves it null without an error.
        4 -> preBookingThreshold = nullablePreBookingThresholdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader on the next key, so
          // {"foo":1,"max_walkers":2} still reads max_walkers as 2.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiRideOptions(
        passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
        destinationTimeBasedMatching = destinationTimeBasedMatching ?:
            throw Util.missingProperty("destinationTimeBasedMatching",
            "destination_time_based_matching", reader),
        maxWheelchairs = maxWheelchairs ?: throw Util.missingProperty("maxWheelchairs",
            "max_wheelchairs", reader),
        maxWalkers = maxWalkers ?: throw Util.missingProperty("maxWalkers", "max_walkers", reader),
        preBookingThreshold = preBookingThreshold
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiRideOptions?) {
    if (value_ == null) {
      // The adapter rejects a null root value; nullable values have to go through a nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passengers")
    passengerAdapter.toJson(writer, value_.passengers)
    writer.name("destination_time_based_matching")
    booleanAdapter.toJson(writer, value_.destinationTimeBasedMatching)
    writer.name("max_wheelchairs")
    intAdapter.toJson(writer, value_.maxWheelchairs)
    writer.name("max_walkers")
    intAdapter.toJson(writer, value_.maxWalkers)
    writer.name("prebooking_threshold")
    nullablePreBookingThresholdAdapter.toJson(writer, value_.preBookingThreshold)
    writer.endObject()
  }
}
