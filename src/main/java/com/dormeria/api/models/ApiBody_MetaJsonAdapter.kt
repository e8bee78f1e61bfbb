/*
 * Converts ApiBody.Meta to and from a JSON object with the keys "page" and "last_page", using
 * Moshi's int and boolean adapters for the values. Reading fills nullable local slots while it
 * scans the keys, and builds the object only after the whole object has been consumed. Writing
 * emits both keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBody_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBody.Meta>() {
    /**
     * The index order here sets the branch numbers in fromJson: 0 is "page" and 1 is "last_page".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "last_page")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "page")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "lastPage")

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(ApiBody.Meta)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiBody.Meta").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBody.Meta {
        var page: Int? = null
        var lastPage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"page":2,"x":[1],"last_page":true} selects 0, then -1, then 1, giving
            // Meta(2, true). A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                        reader)
                1 -> lastPage = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastPage", "last_page", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-key checks run after endObject, so a missing key throws only once the
        // object has been fully read.
        return ApiBody.Meta(
                page = page ?: throw Util.missingProperty("page", "page", reader),
                lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBody.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("last_page")
        booleanAdapter.toJson(writer, value_.lastPage)
        writer.endObject()
    }
}
