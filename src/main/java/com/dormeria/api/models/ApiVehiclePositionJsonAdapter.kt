/*
 * Reads and writes ApiVehiclePosition as a JSON object with the keys lat, lng and heading.
 * fromJson collects each key into a nullable local and skips unknown keys. Once the object closes,
 * it requires lat and lng. toJson writes all three keys in that order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVehiclePositionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVehiclePosition>() {
    /**
     * Indices 0, 1 and 2 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "heading")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(),
        "lat")
    /**
     * javaObjectType asks Moshi for the boxed Float adapter, which accepts JSON null, whereas lat
     * and lng use the primitive double adapter.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "heading")

    /**
     * 40 is 21 for the prefix, plus 18 for ApiVehiclePosition, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiVehiclePosition").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiVehiclePosition {
        var lat: Double? = null
        var lng: Double? = null
        var heading: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                }
                2 -> {
                    // A missing heading and a null heading both yield null.
                    heading = nullableFloatAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws are evaluated in argument order, so when both keys are absent, lat is
        // the one reported.
        return ApiVehiclePosition(
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                heading = heading
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiVehiclePosition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("heading")
        nullableFloatAdapter.toJson(writer, value_.heading)
        writer.endObject()
    }
}
