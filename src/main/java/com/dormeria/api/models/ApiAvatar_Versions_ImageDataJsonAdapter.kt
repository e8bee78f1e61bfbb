/*
 * Reads and writes one image entry with width, height and url, all of them required. Reading
 * throws if any of the three is null or missing, and unknown keys are skipped. Width and height go
 * through Moshi's int adapter and url through its String adapter, both fetched once when the
 * adapter is constructed.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAvatar_Versions_ImageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAvatar.Versions.ImageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "url")

    /**
     * One int adapter serves both width and height; the name argument only labels errors raised
     * during the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    /**
     * 50 is the exact length: 21 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiAvatar.Versions.ImageData").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAvatar.Versions.ImageData {
        var width: Int? = null
        var height: Int? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Int::class.java is the primitive int class, whose adapter reads with nextInt. A
                // value that an int cannot hold exactly, such as 1.5, fails instead of being
                // truncated.
                0 -> width = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("width", "width", reader)
                1 -> height = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("height", "height", reader)
                2 -> url = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"width": 10, "height": 20} the url check throws, since width and height are checked
        // first and both pass.
        return ApiAvatar.Versions.ImageData(
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAvatar.Versions.ImageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
