/*
 * Converts the constraints part of a ride-inquiry response between JSON and
 * ApiRideInquiryResponse.Constraints. Neither field is required. area is decoded by whatever
 * ApiArea adapter the Moshi instance supplies, and max_passengers by the boxed Int adapter, so an
 * empty object yields both fields null.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiRideInquiryResponse.Constraints
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiRideInquiryResponse_ConstraintsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Constraints>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("area", "max_passengers")

    private val areaAdapter: JsonAdapter<ApiArea?> =
        moshi.adapter(ApiArea::class.java, emptySet(), "area")

    /**
     * Int::class.javaObjectType requests java.lang.Integer rather than the primitive int, which
     * matches the nullable Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxPassengers")

    /**
     * The capacity 56 is the label length: 21 for the prefix, 34 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Constraints")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Constraints {
        var area: ApiArea? = null
        var maxPassengers: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> area = this.areaAdapter.fromJson(reader)
                1 -> maxPassengers = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No missing-property checks are made, so absent keys simply reach the constructor as
        // null.
        return Constraints(
            area = area,
            maxPassengers = maxPassengers
        )
    }

    override fun toJson(writer: JsonWriter, value_: Constraints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("area")
        this.areaAdapter.toJson(writer, value_.area)
        writer.name("max_passengers")
        this.nullableIntAdapter.toJson(writer, value_.maxPassengers)
        writer.endObject()
    }
}
