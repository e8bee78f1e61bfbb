/*
 * Converts the pre-booking window object, with keys min and max, to and from PreBookingThreshold.
 * One Int adapter serves both fields. Reading accepts the keys in either order, ignores other
 * keys, and needs both values before it builds the result. Writing emits min and then max.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ApiRideOptions_PreBookingThresholdJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideOptions.PreBookingThreshold>() {
    private val options: Options = Options.of("min", "max")

    /**
     * This one adapter is reused for both keys, even though it was requested with the name
     * minSeconds.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "minSeconds")

    override fun fromJson(reader: JsonReader): ApiRideOptions.PreBookingThreshold? {
        var minSeconds: Int? = null
        var maxSeconds: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value must be readable as an Int, so {"min": 60} sets minSeconds to 60,
                // while a JSON null throws at once.
                0 -> minSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSeconds", "min",
                        reader)
                1 -> maxSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSeconds", "max",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only after the object closes, so {"max": 300} on its own fails
        // on min.
        return ApiRideOptions.PreBookingThreshold(
                minSeconds = minSeconds ?: throw Util.missingProperty("minSeconds", "min", reader),
                maxSeconds = maxSeconds ?: throw Util.missingProperty("maxSeconds", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideOptions.PreBookingThreshold?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value_.minSeconds)
        writer.name("max")
        intAdapter.toJson(writer, value_.maxSeconds)
        writer.endObject()
    }

    /**
     * The capacity is 56: 21 + 34 + 1 characters.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ApiRideOptions.PreBookingThreshold").append(')')
    }
}
