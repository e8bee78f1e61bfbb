/*
 * Converts ApiDeviceResponse to and from a JSON object with the string keys id and token. fromJson
 * maps the option indices 0 and 1 to the id and token holders and skips any other key. Once the
 * object closes, it checks that both were seen and throws missingProperty for the first absent
 * one, checking id before token. toJson writes id and then token.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDeviceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "token")
    /**
     * Both fields are strings, so this single adapter reads and writes id and token alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiDeviceResponse").append(')') }

    override fun fromJson(reader: JsonReader): ApiDeviceResponse {
        var id: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or token throws here rather than being stored.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"token":"t"} passes the loop, then fails on id because id is checked
        // first.
        return ApiDeviceResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiDeviceResponse?) {
        // A null value is rejected unless this adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
