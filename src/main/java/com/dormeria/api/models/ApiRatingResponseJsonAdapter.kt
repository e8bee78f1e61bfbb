/*
 * Converts ApiRatingResponse to and from a JSON object keyed by id and six rating names. fromJson
 * reads the keys in any order into local variables and skips keys it does not know. It builds the
 * response only after the object closes, so a missing id is reported at that point. toJson writes
 * all seven keys in a fixed order and reuses one nullable integer adapter for every rating.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRatingResponse>() {
    /**
     * fromJson switches on the positions in this list, so id must stay at 0 and the ratings at 1
     * through 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ride_rating",
                    "waiting_time_rating", "punctuality_rating", "driver_rating",
                    "vehicle_rating", "service_rating")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                    emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                    emptySet(), "rideRating")

    /**
     * Capacity 39 matches the length of the resulting string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiRatingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiRatingResponse {
        var id: String? = null
        var rideRating: Int? = null
        var waitingTimeRating: Int? = null
        var punctualityRating: Int? = null
        var driverRating: Int? = null
        var vehicleRating: Int? = null
        var serviceRating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The id may not be JSON null. A rating may be null, and both an explicit null and
                // an absent rating key leave that field null.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rideRating = nullableIntAdapter.fromJson(reader)
                2 -> waitingTimeRating = nullableIntAdapter.fromJson(reader)
                3 -> punctualityRating = nullableIntAdapter.fromJson(reader)
                4 -> driverRating = nullableIntAdapter.fromJson(reader)
                5 -> vehicleRating = nullableIntAdapter.fromJson(reader)
                6 -> serviceRating = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is required, so any subset of ratings, including none, still yields a response.
        return ApiRatingResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rideRating = rideRating,
            waitingTimeRating = waitingTimeRating,
            punctualityRating = punctualityRating,
            driverRating = driverRating,
            vehicleRating = vehicleRating,
            serviceRating = serviceRating
        )
    }

    /**
     * A null value is rejected here, so callers that write nullable responses need the nullSafe()
     * wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRatingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("ride_rating")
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
        writer.endObject()
    }
}
