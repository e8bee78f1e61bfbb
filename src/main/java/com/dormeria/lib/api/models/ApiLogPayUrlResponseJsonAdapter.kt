/*
 * Reads and writes ApiLogPayUrlResponse as a JSON object with a single url key. Unlike the request
 * adapters, nothing here is required: an empty object or a null url still yields a response whose
 * url is null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiLogPayUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiLogPayUrlResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ApiLogPayUrlResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check, so a JSON null simply leaves url null.
                0 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApiLogPayUrlResponse(url)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiLogPayUrlResponse?
    ) {
        // Only the response object itself must be non-null; its url may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 42 is 21 for the prefix, plus 20 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiLogPayUrlResponse").append(')')
    }
}
