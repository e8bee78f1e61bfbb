/*
 * Converts ApiBody.Meta to and from a JSON object with the keys page and last_page, using Moshi's
 * int and boolean adapters for the values. fromJson reads keys in any order into nullable locals
 * and builds the object only after endObject, so a missing or null key fails rather than taking a
 * default; toJson writes both keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ApiBody_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBody.Meta>() {

    /**
     * Key order here fixes the indexes that selectName returns: page is 0 and last_page is 1,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "last_page")

    private val pageAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "page")

    private val lastPageAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "lastPage")

    override fun fromJson(reader: JsonReader): ApiBody.Meta {
        var page: Int? = null
        var lastPage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> page = this.pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                1 -> lastPage =
                    this.lastPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage", "last_page", reader)

                -1 -> {
                    // Unknown keys are skipped, so {"page":3,"last_page":false,"extra":1} gives
                    // Meta(page = 3, lastPage = false).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ApiBody.Meta(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBody.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("page")
        this.pageAdapter.toJson(writer, value_.page)

        writer.name("last_page")
        this.lastPageAdapter.toJson(writer, value_.lastPage)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiBody.Meta"})"
    }
}
