/*
 * Maps a route JSON object with one optional track key to and from a Route, and hands the track
 * value to the Moshi adapter for ApiTrack.
 */
package com.dormeria.api.models

import com.dormeria.api.models.ApiRideResponse.Route
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiRideResponse_RouteJsonAdapter(moshi: Moshi) :
  JsonAdapter<Route>() {
  private val options: JsonReader.Options = JsonReader.Options.of("track")

  private val nullableApiTrackAdapter: JsonAdapter<ApiTrack?> =
      moshi.adapter(ApiTrack::class.java, emptySet(), "track")

  /**
   * The capacity 43 is the exact length of the text: 21 characters of prefix, 21 of the type name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Route").append(')') }

  public override fun fromJson(reader: JsonReader): Route {
    var track: ApiTrack? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null, a missing track key, or an object with only unknown keys all give a Route
        // whose track is null; none of these throw.
        0 -> track = nullableApiTrackAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Route(
        track = track
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Route?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("track")
    nullableApiTrackAdapter.toJson(writer, value_.track)
    writer.endObject()
  }
}
