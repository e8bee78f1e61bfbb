/*
 * Converts ApiRedeemedPromoCodeResponse to and from a JSON object through Moshi. fromJson stores
 * each recognized key in a local variable, skips unknown keys, and builds the object only after
 * the closing brace has been read. toJson writes the five keys in a fixed order. id, title and
 * description share one String adapter, created_at uses an Instant adapter, and url has its own
 * String adapter.
 */
package com.dormeria.lib.api.models

import java.time.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRedeemedPromoCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRedeemedPromoCodeResponse>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branch numbers
     * in fromJson; reordering would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at", "title", "description", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "createdAt")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ApiRedeemedPromoCodeResponse? {
        var id: String? = null
        var createdAt: Instant? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> createdAt = (instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader))
                2 -> title = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader))
                3 -> description = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader))
                // url has no null check here and no missing-property check below, so it ends up
                // null when the key is absent or when the adapter returns null.
                4 -> url = urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. A required key that never appeared throws here,
        // after the whole object has been consumed, and the error names both the Kotlin property
        // and the JSON key.
        return ApiRedeemedPromoCodeResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiRedeemedPromoCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("created_at")
        instantAdapter.toJson(writer, value.createdAt)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: 21 characters of prefix, 28 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiRedeemedPromoCodeResponse").append(')')
    }
}
