/*
 * Reads and writes ApiRideResponse.Route, an object with a single optional track key whose value
 * is passed to the ApiTrack adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiRideResponse_RouteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Route>() {
  private val options: JsonReader.Options = JsonReader.Options.of("track")

  private val apiTrackAdapter: JsonAdapter<ApiTrack> = moshi.adapter(ApiTrack::class.java, emptySet(), "track")

  override fun fromJson(reader: JsonReader): ApiRideResponse.Route {
    var track: ApiTrack? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The table has one entry, so any key other than track gives -1 and is skipped.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A missing or null track is accepted, and the Route is built with track null.
        0 -> track = apiTrackAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ApiRideResponse.Route(
        track = track
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideResponse.Route?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("track")
    apiTrackAdapter.toJson(writer, value_.track)
    writer.endObject()
  }

  /**
   * The capacity 43 is 21 for the prefix, 21 for "ApiRideResponse.Route" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Route").append(')')
  }
}
