/*
 * Reads and writes ApiCaptchaRequest as a JSON object with a single required string key, solution.
 * fromJson skips every other key and rejects a JSON null or a missing solution with a
 * JsonDataException, and toJson writes the one key back.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCaptchaRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCaptchaRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("solution")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "solution")

    override fun fromJson(reader: JsonReader): ApiCaptchaRequest {
        var solution: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If solution appears more than once, each read overwrites the last, so the
                    // final occurrence wins.
                    solution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "solution",
                        "solution",
                        reader,
                    )
                }

                -1 -> {
                    // Any other key is dropped along with its whole value, nested objects and
                    // arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiCaptchaRequest(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
        )
    }

    override fun toJson(writer: JsonWriter, apiCaptchaRequest: ApiCaptchaRequest?) {
        if (apiCaptchaRequest == null) {
            // Refuses a null request; wrap the adapter with nullSafe where null must be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("solution")
        stringAdapter.toJson(writer, apiCaptchaRequest.solution)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiCaptchaRequest)"
    }
}
