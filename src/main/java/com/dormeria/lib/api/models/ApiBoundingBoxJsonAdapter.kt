/*
 * Reads and writes ApiBoundingBox as a JSON object with required min and max keys, handing each
 * corner to one shared ApiPoint adapter. fromJson collects both corners in any key order, skips
 * unknown keys, and fails on a null or absent corner. toJson writes min, then max, and rejects a
 * null box.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiBoundingBoxJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBoundingBox>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "min",
        "max",
    )

    /**
     * The same ApiPoint adapter is reused for both corners, so any format rule for points applies
     * the same way to min and max.
     */
    private val pointAdapter: JsonAdapter<ApiPoint> = moshi.adapter(
        ApiPoint::class.java,
        emptySet(),
        "min",
    )

    override fun fromJson(reader: JsonReader): ApiBoundingBox {
        var min: ApiPoint? = null
        var max: ApiPoint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // min
                    min = pointAdapter.fromJson(reader)
                    if (min == null) {
                        throw Util.unexpectedNull("min", "min", reader)
                    }
                }
                1 -> {
                    // max
                    max = pointAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return ApiBoundingBox(
            min = min ?: throw Util.missingProperty("min", "min", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBoundingBox?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        pointAdapter.toJson(writer, value_.min)
        writer.name("max")
        pointAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the 21 + 14 + 1 characters appended, so the builder does not need to
     * grow.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiBoundingBox").append(')')
    }
}
