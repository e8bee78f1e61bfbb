/*
 * Moshi adapter mapping a JSON object with one required string key, description, to
 * ApiProvider.Features.Referrals and back. Reading matches keys against a one-entry options table,
 * ignores any other key, and builds the result only after the object closes. Writing emits exactly
 * the description key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProvider_Features_ReferralsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features.Referrals>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ApiProvider.Features.Referrals {
        reader.beginObject()

        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here with the property and key names in the message,
                    // while a missing key is caught only after endObject.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        return ApiProvider.Features.Referrals(
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProvider.Features.Referrals?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * 52 is 21 + 30 + 1: the prefix, the class path and the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ApiProvider.Features.Referrals")
            .append(')')
    }
}
