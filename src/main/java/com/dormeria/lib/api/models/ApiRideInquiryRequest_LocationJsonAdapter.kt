/*
 * Converts ride-inquiry request locations between JSON objects and ApiRideInquiryRequest.Location
 * values, mapping snake_case keys such as location_name to camelCase properties. fromJson walks
 * the object once. It matches each key against the options table and hands the value to the
 * Double, String or Instant adapter taken from the Moshi instance at construction. toJson writes
 * the same ten keys back in a fixed order. Every property is nullable, so no key is required when
 * reading.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

class ApiRideInquiryRequest_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRideInquiryRequest.Location>() {
    /**
     * Key order here fixes the indexes selectName returns, so the when branches in fromJson must
     * follow it: lat is 0 and time is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "location_name",
            "street_name", "street_number", "postal_code", "city", "county", "country",
            "time")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "locationName")

    /**
     * Moshi has no built-in Instant adapter, so building this one needs an Instant adapter
     * registered on the given Moshi instance.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "time")

    /**
     * The capacity 52 is the exact label length: 21 characters for the prefix, 30 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("ApiRideInquiryRequest.Location").append(')')
        }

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
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key that is absent
            // leaves its variable null.
            when (reader.selectName(options)) {
                0 -> lat = this.doubleAdapter.fromJson(reader)
                1 -> lng = this.doubleAdapter.fromJson(reader)
                2 -> locationName = this.stringAdapter.fromJson(reader)
                3 -> streetName = this.stringAdapter.fromJson(reader)
                4 -> streetNumber = this.stringAdapter.fromJson(reader)
                5 -> postalCode = this.stringAdapter.fromJson(reader)
                6 -> city = this.stringAdapter.fromJson(reader)
                7 -> county = this.stringAdapter.fromJson(reader)
                8 -> country = this.stringAdapter.fromJson(reader)
                9 -> time = this.instantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the next hasNext check starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing or null keys reach the constructor as null, so an empty object {} yields a
        // Location with all ten properties null.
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
            time = time
        )
    }

    /**
     * Null fields are still passed to their adapters; whether the key then appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryRequest.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lat")
        this.doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        this.doubleAdapter.toJson(writer, value_.lng)
        writer.name("location_name")
        this.stringAdapter.toJson(writer, value_.locationName)
        writer.name("street_name")
        this.stringAdapter.toJson(writer, value_.streetName)
        writer.name("street_number")
        this.stringAdapter.toJson(writer, value_.streetNumber)
        writer.name("postal_code")
        this.stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("county")
        this.stringAdapter.toJson(writer, value_.county)
        writer.name("country")
        this.stringAdapter.toJson(writer, value_.country)
        writer.name("time")
        this.instantAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
