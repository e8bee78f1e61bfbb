/*
 * Reads and writes ApiRedeemedPromoCode as a JSON object with the keys id, created_at, title,
 * description and url. fromJson walks the object once and stores each known key's value in a
 * local, skipping unknown keys. It then builds the model only if every non-nullable key was seen.
 * toJson writes all five keys in a fixed order, and url goes through the nullable adapter.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.Instant

internal class ApiRedeemedPromoCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRedeemedPromoCode>() {

    /**
     * Indexes 0 to 4 here match the when branches in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options = JsonReader.Options.of("id", "created_at", "title", "description", "url")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * This is looked up when the adapter is constructed, so construction fails if the given Moshi
     * cannot supply an Instant adapter.
     */
    private val instantAdapter = moshi.adapter<Instant>(Instant::class.java, emptySet(), "createdAt")

    /**
     * Used only for url, whose null result is stored rather than rejected.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ApiRedeemedPromoCode {
        var id: String? = null
        var createdAt: Instant? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected, because a later value overwrites an earlier one.
            // For example, {"id":"a","id":"b",...} yields id b.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt", "created_at", reader
                )
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                3 ->
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                // A JSON null and a missing url key both leave url null, so the two cases cannot
                // be told apart afterwards.
                4 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing id, created_at, title or description throws here, checked in that order, so only
        // the first absent property is reported.
        return ApiRedeemedPromoCode(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRedeemedPromoCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ApiRedeemedPromoCode").append(')')
        }
    }
}
