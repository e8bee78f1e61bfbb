/*
 * Converts ApiRatingRequest to and from a JSON object with snake_case keys. fromJson matches each
 * key against the options table, stores the value in a local variable and skips unknown keys. It
 * builds the object only after the closing brace, so a missing required field is reported only
 * once the whole object has been read. toJson writes all eight keys in a fixed order. The three
 * delegate adapters come from the Moshi instance passed in, and fields of the same type share one
 * adapter.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRatingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRatingRequest>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the when branches in fromJson. Reordering one without the other would put values into
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ride_version", "ride_rating",
                    "waiting_time_rating", "punctuality_rating", "driver_rating",
                    "vehicle_rating", "service_rating", "comment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
                    emptySet(), "rideVersion")

    /**
     * One nullable adapter serves all six rating fields. The last argument only labels the
     * property in Moshi's lookup errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                    emptySet(), "rideRating")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                    emptySet(), "comment")

    /**
     * Capacity 38 is exactly the length of the string built here.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiRatingRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiRatingRequest {
        // Locals start as null so that a key that was never seen stays null. If a key appears
        // twice, the later value overwrites the earlier one.
        var rideVersion: Int? = null
        var rideRating: Int? = null
        var waitingTimeRating: Int? = null
        var punctualityRating: Int? = null
        var driverRating: Int? = null
        var vehicleRating: Int? = null
        var serviceRating: Int? = null
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rideVersion = intAdapter.fromJson(reader)
                    // A JSON null for ride_version fails here at once, while a missing
                    // ride_version key fails only at the constructor call below.
                    if (rideVersion == null) {
                        throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                    }
                }
                1 -> rideRating = nullableIntAdapter.fromJson(reader)
                2 -> waitingTimeRating = nullableIntAdapter.fromJson(reader)
                3 -> punctualityRating = nullableIntAdapter.fromJson(reader)
                4 -> driverRating = nullableIntAdapter.fromJson(reader)
                5 -> vehicleRating = nullableIntAdapter.fromJson(reader)
                6 -> serviceRating = nullableIntAdapter.fromJson(reader)
                7 -> comment = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ride_version": 3, "driver_rating": 5, "extra": 1} selects 0, then 4, then -1,
        // giving rideVersion 3, driverRating 5 and every other field null.
        return ApiRatingRequest(
            rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion",
                    "ride_version", reader),
            rideRating = rideRating,
            waitingTimeRating = waitingTimeRating,
            punctualityRating = punctualityRating,
            driverRating = driverRating,
            vehicleRating = vehicleRating,
            serviceRating = serviceRating,
            comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRatingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        writer.name("ride_rating")
        // Null ratings are passed on to the writer's null handling, and whether their keys then
        // appear depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.rideRating)
        writer.name("waiting_time_rating")
        nullableIntAdapter.toJson(writer, value_.waitingTimeRating)
        writer.name("punctuality_rating")
        nullableIntAdapter.toJson(writer, value_.punctualityRating)
        writer.name("driver_rating")
        nullableIntAdapter.toJson(writer, value_.driverRating)
        writer.name("vehicle_rating")
        nullableIntAdapter.toJson(writer, value_.vehicleRating)
        writer.name("service_rating")
        nullableIntAdapter.toJson(writer, value_.serviceRating)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
