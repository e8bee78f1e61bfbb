/*
 * Converts a bounding box between JSON and ApiBoundingBox, reading and writing both corners
 * through one ApiPoint adapter. Both min and max are required. fromJson throws on an explicit null
 * as soon as it reads it, and throws on a missing key once the object is closed, so a half-filled
 * box never gets built.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBoundingBoxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBoundingBox>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * One adapter serves both min and max. The "min" label only names the property in lookup error
     * messages.
     */
    private val apiPointAdapter: JsonAdapter<ApiPoint> = moshi.adapter(ApiPoint::class.java, emptySet(),
            "min")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiBoundingBox").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBoundingBox {
        var min: ApiPoint? = null
        var max: ApiPoint? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = apiPointAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("min", "min", reader)
                // A repeated max key overwrites the earlier value, so the last one wins.
                1 -> max = apiPointAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("max", "max", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"min": {...}} with no max arrives here with max null and throws
        // missingProperty for max.
        return ApiBoundingBox(
                min = min ?: throw Util.missingProperty("min", "min", reader),
                max = max ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBoundingBox?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min")
        apiPointAdapter.toJson(writer, value_.min)
        writer.name("max")
        apiPointAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
