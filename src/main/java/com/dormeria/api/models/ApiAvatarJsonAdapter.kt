/*
 * Reads and writes ApiAvatar, whose only key, versions, is optional. A missing key and a JSON null
 * both give versions = null, and unknown keys are skipped, so even {} parses. Writing passes
 * versions, null or not, to whatever adapter the Moshi instance returns for ApiAvatar.Versions.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAvatarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAvatar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("versions")

    private val nullableVersionsAdapter: JsonAdapter<ApiAvatar.Versions?> = moshi.adapter(ApiAvatar.Versions::class.java, emptySet(),
            "versions")

    /**
     * 31 is the exact length: 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiAvatar").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAvatar {
        var versions: ApiAvatar.Versions? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate versions key replaces the earlier value, even when the later
                // value is null.
                0 -> versions = nullableVersionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiAvatar(
                versions = versions
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAvatar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("versions")
        nullableVersionsAdapter.toJson(writer, value_.versions)
        writer.endObject()
    }
}
