/*
 * Reads and writes ApiLogPayUrl as a JSON object whose only recognised key is url; other keys are
 * skipped. Unlike the request adapters, nothing here is required, so a missing or null url yields
 * ApiLogPayUrl(null) and {} parses. Writing refuses a null wrapper object but passes a null url on
 * to the nullable String adapter.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiLogPayUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiLogPayUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiLogPayUrl").append(')') }

    override fun fromJson(reader: JsonReader): ApiLogPayUrl {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check, so a JSON null and an absent key give the same result.
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiLogPayUrl(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiLogPayUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
