/*
 * Reads and writes the four optional image sizes of ApiAvatar.Versions. Each of small, medium,
 * large and mini stays null when it is absent or null, so any subset parses, even {}; unknown keys
 * are skipped. All four keys share one ImageData adapter taken from the Moshi instance. Writing
 * emits them in the fixed order small, medium, large, mini.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAvatar_VersionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAvatar.Versions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("small", "medium", "large", "mini")

    /**
     * The name "small" only labels errors raised during the adapter lookup; this one adapter also
     * serves medium, large and mini.
     */
    private val nullableImageDataAdapter: JsonAdapter<ApiAvatar.Versions.ImageData?> = moshi.adapter(ApiAvatar.Versions.ImageData::class.java, emptySet(),
            "small")

    /**
     * 40 is the exact length: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiAvatar.Versions").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAvatar.Versions {
        var small: ApiAvatar.Versions.ImageData? = null
        var medium: ApiAvatar.Versions.ImageData? = null
        var large: ApiAvatar.Versions.ImageData? = null
        var mini: ApiAvatar.Versions.ImageData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes follow the options order, 0 to 3 being small, medium, large and mini; an
                // object holding only a mini entry yields a Versions with just mini set.
                0 -> small = nullableImageDataAdapter.fromJson(reader)
                1 -> medium = nullableImageDataAdapter.fromJson(reader)
                2 -> large = nullableImageDataAdapter.fromJson(reader)
                3 -> mini = nullableImageDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAvatar.Versions(
                small = small,
                medium = medium,
                large = large,
                mini = mini
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAvatar.Versions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("small")
        nullableImageDataAdapter.toJson(writer, value_.small)
        writer.name("medium")
        nullableImageDataAdapter.toJson(writer, value_.medium)
        writer.name("large")
        nullableImageDataAdapter.toJson(writer, value_.large)
        writer.name("mini")
        nullableImageDataAdapter.toJson(writer, value_.mini)
        writer.endObject()
    }
}
