/*
 * Converts ApiDeviceResponse to and from a JSON object with two required string keys, id and
 * token. One String adapter, obtained from Moshi when this adapter is built, serves both keys in
 * both directions. fromJson loops over the keys in whatever order they arrive, then after
 * endObject requires both to have been seen. toJson writes id first, then token.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDeviceResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "token")

    /**
     * Although it is labelled "id" for error messages, this adapter also reads and writes token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): ApiDeviceResponse {
        reader.beginObject()
        var id: String? = null
        var token: String? = null
        // Example: {"token":"t","id":"d","x":1} skips x and still yields id d and token t, because
        // selection is by name, not by position.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both keys reports id.
        return ApiDeviceResponse(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader,
            ),
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiDeviceResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("token")
        stringAdapter.toJson(writer, response.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiDeviceResponse").append(')')
    }
}
