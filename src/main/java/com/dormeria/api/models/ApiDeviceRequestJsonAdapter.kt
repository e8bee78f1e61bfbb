/*
 * Reads and writes ApiDeviceRequest as a JSON object whose only key is token, a string. fromJson
 * reads the token at option index 0 and skips every other key along with its value. After the
 * object closes, it requires that the token was present and not null. toJson writes the single
 * token key.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDeviceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiDeviceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "token")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiDeviceRequest").append(')') }

    override fun fromJson(reader: JsonReader): ApiDeviceRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null token fails immediately, before the rest of the object is read.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":1} is read without error and then throws missingProperty for
        // token.
        return ApiDeviceRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiDeviceRequest?) {
        // This adapter does not accept a null value; wrap it with nullSafe() to allow one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
