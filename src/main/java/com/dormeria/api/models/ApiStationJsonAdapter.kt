/*
 * Converts between JSON objects and ApiStation values with Moshi, reading snake_case keys such as
 * location_name and transport_station_types into the model's camelCase properties and writing them
 * back. The key list in options fixes the index that fromJson matches on, so both must keep the
 * same order. Reading collects each field into a nullable local, rejects explicit nulls and
 * absence for id, lat, lng and location_name, and skips unknown keys. Writing emits all fourteen
 * keys in a fixed order through per-type adapters that are built once in the constructor.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiStationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiStation>() {
    /**
     * The position of each name in this list is what selectName returns, so adding or reordering a
     * name means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lat", "lng",
        "location_name", "street_name", "street_number", "postal_code", "city", "county",
        "country", "description", "avatar", "transport_station_types",
        "transport_connections_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "lat")
    /**
     * One adapter serves all eight optional string properties; the streetName label is only the
     * name passed to Moshi for this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "streetName")
    private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> =
        moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")
    /**
     * Reads transport_station_types as a List of ApiPublicTransportType, built as a parameterized
     * type so that the element type is kept.
     */
    private val nullableListOfApiPublicTransportTypeAdapter:
        JsonAdapter<List<ApiPublicTransportType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ApiPublicTransportType::class.java), emptySet(), "publicTransportTypes")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiStation").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiStation {
        reader.beginObject()
        // Locals start null so that, after the loop, a still-null required field means its key
        // never appeared.
        var id: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        var description: String? = null
        var avatar: ApiAvatar? = null
        var publicTransportTypes: List<ApiPublicTransportType>? = null
        var publicTransportScheduleUrl: String? = null
        while (reader.hasNext()) {
            // Maps the current key to its position in options, or to -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails at once, naming both the
                    // Kotlin property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                2 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                }
                3 -> {
                    locationName = stringAdapter.fromJson(reader)
                    if (locationName == null) {
                        throw Util.unexpectedNull("locationName", "location_name", reader)
                    }
                }
                // Optional fields accept JSON null, and a repeated key overwrites the earlier
                // value, so the last occurrence wins.
                4 -> streetName = nullableStringAdapter.fromJson(reader)
                5 -> streetNumber = nullableStringAdapter.fromJson(reader)
                6 -> postalCode = nullableStringAdapter.fromJson(reader)
                7 -> city = nullableStringAdapter.fromJson(reader)
                8 -> county = nullableStringAdapter.fromJson(reader)
                9 -> country = nullableStringAdapter.fromJson(reader)
                10 -> description = nullableStringAdapter.fromJson(reader)
                11 -> avatar = nullableApiAvatarAdapter.fromJson(reader)
                12 -> publicTransportTypes = nullableListOfApiPublicTransportTypeAdapter.fromJson(reader)
                13 -> publicTransportScheduleUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields missing from the object throw here. For example,
        // {"id":"a","lat":1.0,"lng":2.0} fails on locationName, while absent optional keys simply
        // stay null.
        return ApiStation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            locationName = locationName ?: throw Util.missingProperty("locationName",
                    "location_name", reader),
            streetName = streetName,
            streetNumber = streetNumber,
            postalCode = postalCode,
            city = city,
            county = county,
            country = country,
            description = description,
            avatar = avatar,
            publicTransportTypes = publicTransportTypes,
            publicTransportScheduleUrl = publicTransportScheduleUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiStation?) {
        if (value_ == null) {
            // A null station is rejected; callers that want null output must wrap this adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and null optional values are still passed
        // to their adapters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("location_name")
        stringAdapter.toJson(writer, value_.locationName)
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
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("avatar")
        nullableApiAvatarAdapter.toJson(writer, value_.avatar)
        writer.name("transport_station_types")
        nullableListOfApiPublicTransportTypeAdapter.toJson(writer, value_.publicTransportTypes)
        writer.name("transport_connections_url")
        nullableStringAdapter.toJson(writer, value_.publicTransportScheduleUrl)
        writer.endObject()
    }
}
