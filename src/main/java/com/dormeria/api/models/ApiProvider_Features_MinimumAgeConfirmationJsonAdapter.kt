/*
 * Converts ApiProvider.Features.MinimumAgeConfirmation to and from a JSON object with a single
 * required integer key, minimum_age. fromJson reads the object, keeps the last minimum_age value,
 * skips every other key and throws if the key never appeared. toJson writes exactly that one key.
 * The integer adapter is taken from the Moshi instance once at construction and used in both
 * directions.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MagicNumber")
class ApiProvider_Features_MinimumAgeConfirmationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation>() {
    private val options = JsonReader.Options.of("minimum_age")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "minimumAge")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiProvider.Features.MinimumAgeConfirmation"})"
    }

    override fun fromJson(reader: JsonReader): ApiProvider.Features.MinimumAgeConfirmation {
        var minimumAge: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is minimum_age, the only entry in options; -1 covers any other key, which is
            // skipped name first and then value.
            when (reader.selectName(options)) {
                0 -> {
                    minimumAge = intAdapter.fromJson(reader)
                    if (minimumAge == null) {
                        throw Util.unexpectedNull(
                            "minimumAge", "minimum_age", reader,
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
        // Checked after endObject, so {} or an object holding only unknown keys ends in
        // missingProperty rather than yielding a default age.
        if (minimumAge == null) {
            throw Util.missingProperty("minimumAge", "minimum_age", reader)
        }
        return ApiProvider.Features.MinimumAgeConfirmation(
            minimumAge = minimumAge,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiProvider.Features.MinimumAgeConfirmation?,
    ) {
        // Null is never written here; a nullSafe() wrapper must handle it before this adapter is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_age")
        intAdapter.toJson(writer, value_.minimumAge)
        writer.endObject()
    }
}
