/*
 * Converts ApiRideInquiryRequest.Location to and from a JSON object with snake_case keys, using
 * Moshi. Reading matches each key by its index in a fixed name list and hands the value to a
 * nullable Double, String or Instant adapter. Keys that are missing leave their field null, and
 * unknown keys are discarded. Writing emits all eleven keys in a fixed order. The three delegate
 * adapters are fetched once from the given Moshi and reused for every call.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

class ApiRideInquiryRequest_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRideInquiryRequest.Location>() {
    /**
     * The position of each name is the index that fromJson's when branches match on. For example,
     * "postal_code" is index 5 and maps to postalCode, so reordering this list without changing
     * those branches would swap fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("lat", "lng", "location_name", "street_name", "street_number",
            "postal_code", "city", "county", "country", "time", "station_id")


    /**
     * Uses the boxed Double type, so a JSON null can be read as a null value. This one adapter
     * serves both lat and lng.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * This one adapter is shared by all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "locationName")

    private val nullableInstantAdapter: JsonAdapter<Instant?> =
            moshi.adapter(Instant::class.java, emptySet(), "time")

    override fun toString(): String {
        val result = "GeneratedJsonAdapter(ApiRideInquiryRequest.Location)"
        return result
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ApiRideInquiryRequest.Location {
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        var time: Instant? = null
        var stationId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lng = nullableDoubleAdapter.fromJson(reader)
                2 -> locationName = nullableStringAdapter.fromJson(reader)
                3 -> streetName = nullableStringAdapter.fromJson(reader)
                4 -> streetNumber = nullableStringAdapter.fromJson(reader)
                5 -> postalCode = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> county = nullableStringAdapter.fromJson(reader)
                8 -> country = nullableStringAdapter.fromJson(reader)
                9 -> time = nullableInstantAdapter.fromJson(reader)
                10 -> stationId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with its name, including any nested object or
                    // array, so the next loop pass starts at a key.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace only after every member has been read.
        reader.endObject()
        return ApiRideInquiryRequest.Location(
                lat = lat,
                lng = lng,
                locationName = locationName,
                streetName = streetName,
                streetNumber = streetNumber,
                postalCode = postalCode,
                city = city,
                county = county,
                country = country,
                time = time,
                stationId = stationId
                )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryRequest.Location?) {
        // A null Location is rejected outright. To allow null, callers must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null, and the null value is passed to the
        // delegate adapter.
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value_.lng)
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
        writer.name("time")
        nullableInstantAdapter.toJson(writer, value_.time)
        writer.name("station_id")
        nullableStringAdapter.toJson(writer, value_.stationId)
        writer.endObject()
    }
}
