/*
 * Maps ApiBooking to and from a one-key JSON object, "verification_code", through Moshi's String
 * adapter, and skips any other keys. fromJson keeps the value in a nullable local and constructs
 * ApiBooking only after endObject. It throws if the key was absent or its value was null.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBookingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBooking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verification_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "verificationCode")

    /**
     * The capacity 32 equals the length of "GeneratedJsonAdapter(ApiBooking)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiBooking").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBooking {
        var verificationCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> verificationCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("verificationCode", "verification_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be consumed first, so that skipValue can discard the whole
                    // value, whether it is a scalar, an array or a nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiBooking(
                verificationCode = verificationCode ?:
                        throw Util.missingProperty("verificationCode", "verification_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBooking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes the single key under the same name listed in options, so the output reads back
        // through fromJson.
        writer.beginObject()
        writer.name("verification_code")
        stringAdapter.toJson(writer, value_.verificationCode)
        writer.endObject()
    }
}
