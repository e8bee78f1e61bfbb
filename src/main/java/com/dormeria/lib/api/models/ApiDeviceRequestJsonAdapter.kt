/*
 * Maps ApiDeviceRequest to and from a JSON object with a single required string, token. fromJson
 * skips every other key. It rejects a null token at the moment it is read and a missing one after
 * the object is closed. toJson refuses a null request and writes just the token key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDeviceRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    override fun fromJson(reader: JsonReader): ApiDeviceRequest {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        return ApiDeviceRequest(
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader,
            ),
        )
    }

    /**
     * A null request throws at once rather than writing a JSON null. Callers that need null
     * support must use a null-safe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, request: ApiDeviceRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, request.token)
        writer.endObject()
    }

    /**
     * 38 is the builder's starting capacity, equal to the 38 characters of the finished label.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiDeviceRequest").append(')')
    }
}
