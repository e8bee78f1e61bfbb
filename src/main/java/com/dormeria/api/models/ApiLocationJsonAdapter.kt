/*
 * Converts ApiLocation to and from a JSON object whose snake_case keys map to the model's
 * camelCase properties, handing each value to a typed adapter obtained from the Moshi instance at
 * construction. Reading stores each recognised key in a local variable, skips unknown keys, and
 * builds the object only after the closing brace, failing if lat, lng or display_times is missing
 * or null. Writing emits the keys in one fixed order. The only state is the option table and the
 * delegate adapters, which are set once and never change.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

public class ApiLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiLocation>() {
  /**
   * selectName returns a key's position in this list, and fromJson's branches match on that
   * position, so inserting or reordering keys means renumbering those branches; for example "time"
   * is index 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "location_name",
      "street_name", "street_number", "postal_code", "city", "county", "country", "type", "time",
      "waypoint_type", "station_id", "walking_duration", "walking_track", "station",
      "display_times")

  /**
   * One adapter serves both lat and lng; the third argument only labels the property in error
   * messages.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  /**
   * Shared by all ten optional string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locationName")

  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "time")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null can become a null walkingDuration.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "walkingDuration")

  private val nullableApiTrackAdapter: JsonAdapter<ApiTrack?> = moshi.adapter(ApiTrack::class.java,
      emptySet(), "walkingTrack")

  private val nullableApiStationAdapter: JsonAdapter<ApiStation?> =
      moshi.adapter(ApiStation::class.java, emptySet(), "station")

  /**
   * Built as List<Instant> with Types.newParameterizedType because a Class object alone cannot
   * carry the element type.
   */
  private val listOfInstantAdapter: JsonAdapter<List<Instant>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Instant::class.java), emptySet(),
      "displayTimes")

  /**
   * 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "ApiLocation" and 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiLocation").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. Required values
   * start as null so that absence can be detected after the loop.
   */
  public override fun fromJson(reader: JsonReader): ApiLocation {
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
    var station: ApiStation? = null
    var displayTimes: List<Instant>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A lat that is present but null fails here with unexpectedNull. An absent lat fails later
        // with missingProperty, so the two cases give different errors.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
            reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
            reader)
        2 -> locationName = nullableStringAdapter.fromJson(reader)
        3 -> streetName = nullableStringAdapter.fromJson(reader)
        4 -> streetNumber = nullableStringAdapter.fromJson(reader)
        5 -> postalCode = nullableStringAdapter.fromJson(reader)
        6 -> city = nullableStringAdapter.fromJson(reader)
        7 -> county = nullableStringAdapter.fromJson(reader)
        8 -> country = nullableStringAdapter.fromJson(reader)
        9 -> type = nullableStringAdapter.fromJson(reader)
        10 -> time = nullableInstantAdapter.fromJson(reader)
        11 -> waypointType = nullableStringAdapter.fromJson(reader)
        12 -> stationId = nullableStringAdapter.fromJson(reader)
        13 -> walkingDuration = nullableLongAdapter.fromJson(reader)
        14 -> walkingTrack = nullableApiTrackAdapter.fromJson(reader)
        15 -> station = nullableApiStationAdapter.fromJson(reader)
        // display_times is required and non-null, unlike the other object-valued properties.
        16 -> displayTimes = listOfInstantAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayTimes", "display_times", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left after this object before the result is
    // built.
    reader.endObject()
    // The object is constructed only after every key has been read, so input order never matters.
    // Each required value is checked here, and the error names both the property and its JSON key.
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

  /**
   * A null value is rejected; callers that need to write nulls must use nullSafe(), which handles
   * null before this method is called.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order of the options list, whatever order they were read in, and
    // nested values are passed to their own adapters.
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("location_name")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.name("street_name")
    nullableStringAdapter.toJson(writer, value_.streetName)
    writer.name("street_number")
    nullableStringAdapter.toJson(writer, value_.streetNumber)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("time")
    nullableInstantAdapter.toJson(writer, value_.time)
    writer.name("waypoint_type")
    nullableStringAdapter.toJson(writer, value_.waypointType)
    writer.name("station_id")
    nullableStringAdapter.toJson(writer, value_.stationId)
    writer.name("walking_duration")
    nullableLongAdapter.toJson(writer, value_.walkingDuration)
    writer.name("walking_track")
    nullableApiTrackAdapter.toJson(writer, value_.walkingTrack)
    writer.name("station")
    nullableApiStationAdapter.toJson(writer, value_.station)
    writer.name("display_times")
    listOfInstantAdapter.toJson(writer, value_.displayTimes)
    writer.endObject()
  }
}
