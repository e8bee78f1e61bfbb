/*
 * Converts ApiProvider.Features.Referrals to and from a JSON object whose only required key is the
 * string description. fromJson walks the object, keeps the last description seen, discards unknown
 * keys and throws if description is absent or null. toJson emits an object with just that key. The
 * string adapter comes from the constructor's Moshi instance and is shared by both directions.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MagicNumber")
class ApiProvider_Features_ReferralsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features.Referrals>() {
    private val options = JsonReader.Options.of("description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiProvider.Features.Referrals"})"
    }

    override fun fromJson(reader: JsonReader): ApiProvider.Features.Referrals {
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is description; -1 is any other key, consumed with skipName then skipValue
            // so that reading can continue.
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated description key overwrites the earlier value, so the last one
                    // wins.
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description", "description", reader,
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"other": 1} gets through the loop via the skip branch and fails here,
        // because description was never set.
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        return ApiProvider.Features.Referrals(
            description = description,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiProvider.Features.Referrals?,
    ) {
        // Only a non-null Referrals is written; a null one has to be handled by a nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
