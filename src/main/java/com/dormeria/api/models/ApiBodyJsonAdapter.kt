/*
 * Reads and writes the data/meta envelope for one payload type T. The data value goes through the
 * adapter Moshi finds for T, and the meta value goes through the Meta adapter. fromJson walks the
 * object's keys once: it skips unknown keys, and for a repeated key the last value wins. toJson
 * writes data and then meta, and hands nulls to the writer.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import kotlin.Array

class ApiBodyJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ApiBody<T>>() {
    /**
     * Index 0 is data and index 1 is meta. selectName returns that index, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    init {
        // This check must stay above the adapter fields. Initializers run in declaration order, so
        // an empty array fails here with IllegalArgumentException before types[0] is read.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
            "data")

    private val nullableMetaAdapter: JsonAdapter<ApiBody.Meta?> = moshi.adapter(ApiBody.Meta::class.java, emptySet(),
            "meta")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBody<T> {
        var data: T? = null
        var meta: ApiBody.Meta? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = tNullableAnyAdapter.fromJson(reader)
                // A missing meta and an explicit null meta both leave meta null.
                1 -> meta = nullableMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // T may itself be nullable, so an absent or null "data" is passed on as it is.
        @Suppress("UNCHECKED_CAST")
        return ApiBody(
                data = data as T,
                meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBody<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
