/*
 * Maps an ApiStripeSetupIntent to and from a JSON object holding a single client_secret string,
 * using a String adapter obtained from the supplied Moshi instance. fromJson scans every key,
 * keeps the client_secret value, skips all others, and builds the model only after the object
 * closes. toJson writes the same one-key object back.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiStripeSetupIntentJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStripeSetupIntent>() {

    /**
     * selectName reports matches by position in this list, so client_secret is index 0 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientSecret")

    override fun toString(): String = "GeneratedJsonAdapter(ApiStripeSetupIntent)"

    override fun fromJson(reader: JsonReader): ApiStripeSetupIntent {
        return reader.run {
            beginObject()
            var clientSecret: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit JSON null throws at once rather than counting as absent; a
                    // repeated key keeps its last value.
                    0 ->
                        clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret", "client_secret", reader)
                    -1 -> {
                        // An unknown key's name and value are both skipped so the reader stays on
                        // the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // If client_secret never appeared, clientSecret is still null here and missingProperty
            // throws.
            ApiStripeSetupIntent(clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader))
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiStripeSetupIntent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("client_secret")
            stringAdapter.toJson(this, value_.clientSecret)
            endObject()
        }
    }
}
