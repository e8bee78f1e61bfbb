/*
 * Maps an ApiTimezone to and from a JSON object holding one identifier string, using a String
 * adapter obtained from the supplied Moshi instance. fromJson reads keys until the object ends,
 * keeps identifier, skips everything else, and only then builds the model. toJson emits the single
 * key.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiTimezoneJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTimezone>() {

    /**
     * identifier is index 0 of these options, which is what the 0 branch matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

    override fun toString(): String = "GeneratedJsonAdapter(ApiTimezone)"

    override fun fromJson(reader: JsonReader): ApiTimezone {
        return reader.run {
            beginObject()
            var identifier: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // An identifier of JSON null fails immediately with unexpectedNull.
                    0 ->
                        identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                    -1 -> {
                        // An unrecognised key is skipped along with its value, whatever its shape.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // An object lacking identifier, such as {}, reaches here with null and throws
            // missingProperty.
            ApiTimezone(identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader))
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiTimezone?) {
        // A null model is rejected; nullable values need the adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("identifier")
            stringAdapter.toJson(this, value_.identifier)
            endObject()
        }
    }
}
