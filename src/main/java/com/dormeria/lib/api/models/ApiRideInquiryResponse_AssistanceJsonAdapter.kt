/*
 * Converts assistance entries between JSON objects and ApiRideInquiryResponse.Assistance values.
 * title and text are required and share one non-null String adapter. href goes through a separate
 * nullable adapter, so it may be null or absent. fromJson collects values by key in any order and
 * builds the entry only after the object closes.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiRideInquiryResponse.Assistance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideInquiryResponse_AssistanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Assistance>() {
    /**
     * Indexes follow this order: title is 0, text 1 and href 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "href")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * This adapter is requested with the same type as stringAdapter; its nullable declared type
     * lets href accept null without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "href")

    /**
     * The capacity 55 is the label length: 21 for the prefix, 33 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Assistance")
            append(')') }

    override fun fromJson(reader: JsonReader): Assistance {
        var title: String? = null
        var text: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for title or text throws at once with the property name and the
                    // reader path.
                    title = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    text = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> href = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"a","href":null} fails here on the missing text key.
        return Assistance(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            href = href
        )
    }

    override fun toJson(writer: JsonWriter, value_: Assistance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("href")
        this.nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
