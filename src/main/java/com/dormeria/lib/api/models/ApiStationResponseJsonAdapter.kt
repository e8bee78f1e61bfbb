/*
 * Converts station JSON objects to ApiStationResponse and back with Moshi's streaming reader and
 * writer. Six Moshi adapters are built once in the constructor and reused on every call. In
 * fromJson, a prebuilt name table drives the branch that parses each key. Five fields are required
 * and checked twice: for an explicit null while reading, and for absence after the object closes.
 * The other ten stay null when missing.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import domain.TransportType

class ApiStationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStationResponse>() {
    /**
     * The order here is what fromJson relies on, because selectName returns a name's position, so
     * id is 0 and visible_on_map is 14. Inserting or reordering a name means renumbering every
     * branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "lat",
        "lng",
        "location_name",
        "street_name",
        "street_number",
        "postal_code",
        "city",
        "county",
        "country",
        "description",
        "avatar",
        "transport_station_types",
        "transport_connections_url",
        "visible_on_map"
    )

    /**
     * Serves only the two required strings, id and location_name, whose null results fromJson
     * rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "lat"
    )

    /**
     * Same String type as stringAdapter, but its results for the optional text fields are stored
     * without any null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "streetName"
    )

    private val avatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter(
        ApiAvatar::class.java,
        emptySet(),
        "avatar"
    )

    /**
     * Reads transport_station_types into publicTransportTypes. Like transport_connections_url and
     * publicTransportScheduleUrl, the JSON and Kotlin names differ, so a rename means editing
     * options and toJson as well as the model.
     */
    private val transportStationTypesAdapter: JsonAdapter<List<TransportType>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TransportType::class.java
        ),
        emptySet(),
        "publicTransportTypes"
    )

    private val visibleOnMapAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "visibleOnMap"
    )

    /**
     * Each local starts null, so after the loop a null means the key never appeared or an optional
     * key held JSON null.
     */
    override fun fromJson(reader: JsonReader): ApiStationResponse {
        reader.beginObject()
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
        var publicTransportTypes: List<TransportType>? = null
        var publicTransportScheduleUrl: String? = null
        var visibleOnMap: Boolean? = null
        // Keys may come in any order, and a repeated key is read again so its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present-but-null value is rejected here with both the Kotlin and JSON
                    // names. An absent key is reported only after the loop, by missingProperty.
                    if (id == null) throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) throw Util.unexpectedNull(
                        "lat", "lat", reader
                    )
                }
                2 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) throw Util.unexpectedNull(
                        "lng", "lng", reader
                    )
                }
                3 -> {
                    locationName = stringAdapter.fromJson(reader)
                    if (locationName == null) throw Util.unexpectedNull(
                        "locationName",
                        "location_name",
                        reader
                    )
                }
                4 -> {
                    // From here through description, a JSON null is accepted and kept as null.
                    streetName = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    streetNumber = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    county = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    country = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    avatar = avatarAdapter.fromJson(reader)
                }
                12 -> {
                    publicTransportTypes = transportStationTypesAdapter.fromJson(reader)
                }
                13 -> {
                    publicTransportScheduleUrl = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    visibleOnMap = visibleOnMapAdapter.fromJson(reader)
                    if (visibleOnMap == null) throw Util.unexpectedNull(
                        "visibleOnMap",
                        "visible_on_map",
                        reader
                    )
                }
                -1 -> {
                    // A name not in options is skipped together with its whole value, nested
                    // content included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These run only after endObject has consumed the whole object. For example, {"lat":1.0}
        // alone fails here on id, the first missing required field checked.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (lat == null) throw Util.missingProperty("lat", "lat", reader)
        if (lng == null) throw Util.missingProperty("lng", "lng", reader)
        if (locationName == null) throw Util.missingProperty("locationName", "location_name", reader)
        if (visibleOnMap == null) throw Util.missingProperty("visibleOnMap", "visible_on_map", reader)
        return ApiStationResponse(
            id = id,
            lat = lat,
            lng = lng,
            locationName = locationName,
            streetName = streetName,
            streetNumber = streetNumber,
            postalCode = postalCode,
            city = city,
            county = county,
            country = country,
            description = description,
            avatar = avatar,
            publicTransportTypes = publicTransportTypes,
            publicTransportScheduleUrl = publicTransportScheduleUrl,
            visibleOnMap = visibleOnMap
        )
    }

    /**
     * A null station throws instead of being written as JSON null. Callers that need nulls use the
     * nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ApiStationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen keys are written in the same order as options. For a null optional value,
        // the writer's serializeNulls setting decides whether it appears as null or is dropped
        // with its name.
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
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("transport_station_types")
        transportStationTypesAdapter.toJson(writer, value_.publicTransportTypes)
        writer.name("transport_connections_url")
        nullableStringAdapter.toJson(writer, value_.publicTransportScheduleUrl)
        writer.name("visible_on_map")
        visibleOnMapAdapter.toJson(writer, value_.visibleOnMap)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(ApiStationResponse)"; the 40 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("ApiStationResponse")
            append(')')
        }
    }
}
