/*
 * Converts ApiRequestTokenRequest to and from a JSON object holding phone_number and code, both
 * required strings. fromJson fills two locals while scanning the keys and skips any other key.
 * Only after endObject does it check that both were found. toJson writes phone_number, then code.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiRequestTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRequestTokenRequest>() {

    private val options = JsonReader.Options.of("phone_number", "code")

    /**
     * One String adapter serves both fields, since both are non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): ApiRequestTokenRequest {
        var phoneNumber: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for phone_number throws at once, naming the Kotlin property and the
                // JSON key; a missing key is caught after the loop instead.
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phoneNumber", "phone_number", reader
                )

                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"phone_number":"x"} gets through the loop but throws here, because code
        // was never set.
        return ApiRequestTokenRequest(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRequestTokenRequest?) {
        // Null is refused rather than written as JSON null, which leaves null handling to a
        // wrapper such as nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ApiRequestTokenRequest").append(')')
        }
    }
}
