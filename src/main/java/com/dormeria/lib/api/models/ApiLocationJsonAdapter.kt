/*
 * Reads and writes ApiLocation as a JSON object through Moshi's streaming API. Each field type has
 * a sub-adapter, fetched once from the Moshi instance when this adapter is built. fromJson
 * collects values into local nullable variables and builds the object only after the whole JSON
 * object is consumed. Only lat, lng and display_times are required. toJson writes all seventeen
 * names in the same order as options.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiLocation>() {
  /**
   * The position of each name in this list is the index selectName yields, so the when branches in
   * fromJson rely on this exact order. Adding or moving a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "location_name",
      "street_name", "street_number", "postal_code", "city", "county", "country", "type", "time",
      "waypoint_type", "station_id", "walking_duration", "walking_track", "station",
      "display_times")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  /**
   * One adapter serves all ten nullable string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "locationName")

  private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "time")

  /**
   * Uses the boxed Long type so that walking_duration can be null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "walkingDuration")

  private val apiTrackAdapter: JsonAdapter<ApiTrack?> = moshi.adapter(ApiTrack::class.java,
      emptySet(), "walkingTrack")

  private val apiStationResponseAdapter: JsonAdapter<ApiStationResponse?> =
      moshi.adapter(ApiStationResponse::class.java, emptySet(), "station")

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for a list whose elements
   * are Instant values.
   */
  private val displayTimesAdapter: JsonAdapter<List<Instant>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Instant::class.java), emptySet(),
      "displayTimes")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiLocation").append(')')
  }

  /**
   * Every field starts as null so that missing keys can be detected after the loop. Only lat, lng
   * and displayTimes are checked for absence when the object is built.
   */
  override fun fromJson(reader: JsonReader): ApiLocation {
    var lat: Double? = null
    var lng: Double? = null
    var locationName: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var county: String? = null
    var country: String? = null
    var type: String? = null
    var time: Instant? = null
    var waypointType: String? = null
    var stationId: String? = null
    var walkingDuration: Long? = null
    var walkingTrack: ApiTrack? = null
    var station: ApiStationResponse? = null
    var displayTimes: List<Instant>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // lat and lng reject an explicit JSON null at once. A missing key is caught later by
        // missingProperty.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
            reader)
        // Optional fields take whatever the adapter returns, so an explicit null and a missing key
        // both leave null. A later duplicate key overwrites an earlier value.
        2 -> locationName = stringAdapter.fromJson(reader)
        3 -> streetName = stringAdapter.fromJson(reader)
        4 -> streetNumber = stringAdapter.fromJson(reader)
        5 -> postalCode = stringAdapter.fromJson(reader)
        6 -> city = stringAdapter.fromJson(reader)
        7 -> county = stringAdapter.fromJson(reader)
        8 -> country = stringAdapter.fromJson(reader)
        9 -> type = stringAdapter.fromJson(reader)
        10 -> time = instantAdapter.fromJson(reader)
        11 -> waypointType = stringAdapter.fromJson(reader)
        12 -> stationId = stringAdapter.fromJson(reader)
        13 -> walkingDuration = longAdapter.fromJson(reader)
        14 -> walkingTrack = apiTrackAdapter.fromJson(reader)
        15 -> station = apiStationResponseAdapter.fromJson(reader)
        // An explicit null list throws here, while an empty array is accepted as an empty list.
        16 -> displayTimes = displayTimesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayTimes",
            "display_times", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object's end is consumed before building, which leaves the reader positioned for any
    // enclosing adapter.
    reader.endObject()
    return ApiLocation(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        locationName = locationName,
        streetName = streetName,
        streetNumber = streetNumber,
        postalCode = postalCode,
        city = city,
        county = county,
        country = country,
        type = type,
        time = time,
        waypointType = waypointType,
        stationId = stationId,
        walkingDuration = walkingDuration,
        walkingTrack = walkingTrack,
        station = station,
        displayTimes = displayTimes ?: throw Util.missingProperty("displayTimes", "display_times",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiLocation?) {
    // Rejects a null top-level value. Callers use nullSafe when they want JSON null written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional fields are also passed to their adapters, so whether they appear as null or
    // are dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("location_name")
    stringAdapter.toJson(writer, value_.locationName)
    writer.name("street_name")
    stringAdapter.toJson(writer, value_.streetName)
    writer.name("street_number")
    stringAdapter.toJson(writer, value_.streetNumber)
    writer.name("postal_code")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("county")
    stringAdapter.toJson(writer, value_.county)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("time")
    instantAdapter.toJson(writer, value_.time)
    writer.name("waypoint_type")
    stringAdapter.toJson(writer, value_.waypointType)
    writer.name("station_id")
    stringAdapter.toJson(writer, value_.stationId)
    writer.name("walking_duration")
    longAdapter.toJson(writer, value_.walkingDuration)
    writer.name("walking_track")
    apiTrackAdapter.toJson(writer, value_.walkingTrack)
    writer.name("station")
    apiStationResponseAdapter.toJson(writer, value_.station)
    writer.name("display_times")
    displayTimesAdapter.toJson(writer, value_.displayTimes)
    writer.endObject()
  }
}
