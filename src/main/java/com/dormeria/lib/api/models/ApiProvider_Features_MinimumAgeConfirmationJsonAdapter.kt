/*
 * Moshi adapter that turns a JSON object with one required integer key, minimum_age, into
 * ApiProvider.Features.MinimumAgeConfirmation and back. Other keys are skipped, and a null or
 * absent minimum_age is an error.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProvider_Features_MinimumAgeConfirmationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minimum_age")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minimumAge")

    override fun fromJson(reader: JsonReader): ApiProvider.Features.MinimumAgeConfirmation {
        reader.beginObject()

        var minimumAge: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once; an absent key is only detected after
                    // endObject, when missingProperty runs in the constructor call.
                    minimumAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumAge", "minimum_age", reader)
                }
            }
        }
        reader.endObject()

        return ApiProvider.Features.MinimumAgeConfirmation(
            minimumAge = minimumAge ?: throw Util.missingProperty("minimumAge", "minimum_age", reader),
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProvider.Features.MinimumAgeConfirmation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_age")
        intAdapter.toJson(writer, value_.minimumAge)
        writer.endObject()
    }

    /**
     * 65 is the exact length: 21 for GeneratedJsonAdapter(, 43 for the class path and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("ApiProvider.Features.MinimumAgeConfirmation")
            .append(')')
    }
}
