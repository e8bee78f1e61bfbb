/*
 * Converts the one-field setup-intent response between JSON and Kotlin through Moshi's streaming
 * API, mapping the client_secret key to clientSecret. fromJson keeps the string under that key,
 * skips all other keys, and fails if the value is null or absent. toJson writes it back under the
 * same key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiStripeSetupIntentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStripeSetupIntentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_secret"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientSecret"
    )

    /**
     * A repeated client_secret overwrites the earlier value. A JSON null throws unexpectedNull at
     * once, while an absent key is reported by missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): ApiStripeSetupIntentResponse {
        var clientSecret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientSecret = stringAdapter.fromJson(reader)
                    if (clientSecret == null) throw Util.unexpectedNull(
                        "clientSecret", "client_secret", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiStripeSetupIntentResponse(
            clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader)
        )
    }

    /**
     * A null response throws NullPointerException instead of being written; wrap this adapter with
     * nullSafe() when null must be written.
     */
    override fun toJson(writer: JsonWriter, value_: ApiStripeSetupIntentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_secret")
        stringAdapter.toJson(writer, value_.clientSecret)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("ApiStripeSetupIntentResponse")
            append(')')
        }
    }
}
