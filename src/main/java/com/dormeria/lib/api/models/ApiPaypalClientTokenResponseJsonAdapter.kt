/*
 * Maps ApiPaypalClientTokenResponse to and from a JSON object. client_token is the only key it
 * reads, and it skips any other keys. The token must be present and non-null or fromJson throws,
 * and toJson writes it back under the same key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaypalClientTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaypalClientTokenResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_token"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "clientToken"
    )

    override fun fromJson(reader: JsonReader): ApiPaypalClientTokenResponse {
        var clientToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here at once; if the key never appears, the check after
                    // endObject throws instead.
                    clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientToken",
                        "client_token",
                        reader
                    )
                }

                -1 -> {
                    // selectName did not consume the unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ApiPaypalClientTokenResponse(
            clientToken = clientToken ?: throw Util.missingProperty(
                "clientToken",
                "client_token",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiPaypalClientTokenResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_token")
        stringAdapter.toJson(writer, response.clientToken)
        writer.endObject()
    }

    /**
     * 50 is 21 for the prefix, 28 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiPaypalClientTokenResponse").append(')')
    }
}
