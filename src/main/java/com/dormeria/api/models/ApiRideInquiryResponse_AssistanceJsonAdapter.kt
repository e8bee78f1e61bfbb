/*
 * Reads and writes one assistance entry as a JSON object with title, text and href. title and text
 * share one non-null String adapter and must be both present and non-null. href goes through a
 * nullable adapter and may be absent or null, and both cases end as null. Unknown keys are
 * skipped, and toJson emits all three keys.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideInquiryResponse_AssistanceJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiRideInquiryResponse.Assistance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "href")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * This is the same String type as above, but declared nullable, so a JSON null comes back as
     * null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "href")

    override fun toString(): String =
            buildString(55) { append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Assistance").append(')') }

    override fun fromJson(reader: JsonReader): ApiRideInquiryResponse.Assistance {
        var title: String? = null
        var text: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> text = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("text", "text", reader)
                // There is no null check here, so a JSON null and a missing href both leave href
                // as null.
                2 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"A"} fails here because text is missing, while
        // {"title":"A","text":"B"} builds an entry whose href is null.
        return ApiRideInquiryResponse.Assistance(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                href = href
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryResponse.Assistance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("href")
        // Whether a null href shows up as "href": null or is left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
