/*
 * Converts ApiCancellationVoucherRequest to and from a JSON object with one integer field,
 * "ride_version", using Moshi's streaming reader and writer. Reading skips unknown keys and fails
 * if the field is null or absent.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiCancellationVoucherRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiCancellationVoucherRequest>() {
  /**
   * selectName returns 0 for "ride_version" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride_version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rideVersion")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ApiCancellationVoucherRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiCancellationVoucherRequest {
    reader.beginObject()
    var rideVersion: Int? = null
    while (reader.hasNext()) {
      // If the key repeats, each match overwrites rideVersion, so the last value wins.
      when (reader.selectName(options)) {
        0 -> rideVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideVersion",
            "ride_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves rideVersion null, so this throws only after the whole object is
    // consumed.
    return ApiCancellationVoucherRequest(
        rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version",
            reader)
    )
  }

  /**
   * Writes exactly one field.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiCancellationVoucherRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_version")
    intAdapter.toJson(writer, value_.rideVersion)
    writer.endObject()
  }
}
