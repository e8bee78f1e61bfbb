/*
 * Reads and writes ApiBooking as a JSON object whose only known key is verification_code, handing
 * the string itself to Moshi's String adapter. fromJson collects the value into a nullable local
 * while walking the object and checks for it only after endObject, so the key may appear anywhere
 * among unknown keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ApiBookingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBooking>() {

    private val options: JsonReader.Options = JsonReader.Options.of("verification_code")

    private val verificationCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "verificationCode")

    override fun fromJson(reader: JsonReader): ApiBooking {
        var verificationCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once; if the key repeats, the last value wins.
                0 -> verificationCode =
                    this.verificationCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verificationCode",
                        "verification_code",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without verification_code, such as {}, fails here with a missing-property
        // error naming both the Kotlin and JSON names.
        return ApiBooking(
            verificationCode = verificationCode ?: throw Util.missingProperty(
                "verificationCode",
                "verification_code",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBooking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("verification_code")
        this.verificationCodeAdapter.toJson(writer, value_.verificationCode)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiBooking"})"
    }
}
