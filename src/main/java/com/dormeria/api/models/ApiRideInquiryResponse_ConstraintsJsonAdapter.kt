/*
 * Converts the constraints object: an optional area and four optional integer limits. Unlike the
 * other response adapters, no field is required here, so every key may be absent or null, and {}
 * yields a Constraints with all fields null. A single nullable Int adapter serves all four limits.
 * Each snake-case JSON key maps to its camel-case property through its position in the options
 * list.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiRideInquiryResponse_ConstraintsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiRideInquiryResponse.Constraints>() {
    /**
     * Positions 0 to 4 in this list pick the branches in fromJson, which set area, maxPassengers,
     * maxWheelchairs, maxWalkers and maxStorageSpaces in that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "max_passengers",
            "max_wheelchairs", "max_walkers", "max_storage_spaces")

    private val nullableApiAreaAdapter: JsonAdapter<ApiArea?> = moshi.adapter(ApiArea::class.java,
            emptySet(), "area")

    /**
     * The boxed Integer type lets a JSON null become a Kotlin null. The field name given here is
     * maxPassengers, yet all four limits share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maxPassengers")

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Constraints").append(')') }

    override fun fromJson(reader: JsonReader): ApiRideInquiryResponse.Constraints {
        var area: ApiArea? = null
        var maxPassengers: Int? = null
        var maxWheelchairs: Int? = null
        var maxWalkers: Int? = null
        var maxStorageSpaces: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> area = nullableApiAreaAdapter.fromJson(reader)
                // A non-integer number such as 2.5 makes the Int adapter throw; no range check is
                // applied, so a negative limit passes straight into the model.
                1 -> maxPassengers = nullableIntAdapter.fromJson(reader)
                2 -> maxWheelchairs = nullableIntAdapter.fromJson(reader)
                3 -> maxWalkers = nullableIntAdapter.fromJson(reader)
                4 -> maxStorageSpaces = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missing-property checks, so any key absent from the JSON leaves its field
        // null.
        return ApiRideInquiryResponse.Constraints(
                area = area,
                maxPassengers = maxPassengers,
                maxWheelchairs = maxWheelchairs,
                maxWalkers = maxWalkers,
                maxStorageSpaces = maxStorageSpaces
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryResponse.Constraints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in options-list order, and each value may be null.
        writer.beginObject()
        writer.name("area")
        nullableApiAreaAdapter.toJson(writer, value_.area)
        writer.name("max_passengers")
        nullableIntAdapter.toJson(writer, value_.maxPassengers)
        writer.name("max_wheelchairs")
        nullableIntAdapter.toJson(writer, value_.maxWheelchairs)
        writer.name("max_walkers")
        nullableIntAdapter.toJson(writer, value_.maxWalkers)
        writer.name("max_storage_spaces")
        nullableIntAdapter.toJson(writer, value_.maxStorageSpaces)
        writer.endObject()
    }
}
