/*
 * Converts ApiAnnouncement to and from JSON in a single pass over each object. Reading stores each
 * known key in a nullable local and skips unknown keys. The object is built only after the closing
 * brace, so keys may arrive in any order. Writing emits all ten keys in a fixed order. Value
 * conversion is delegated to per-type adapters fetched once from the Moshi instance, so the
 * Instant and Severity formats depend on what that Moshi has registered.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiAnnouncementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAnnouncement>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 9 in fromJson
     * must follow the same order; inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text", "starts_at", "ends_at", "severity", "created_at", "updated_at", "show_on_every_app_start", "additional_information_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * One Instant adapter serves all four timestamps; the name argument only labels errors raised
     * while Moshi looks up the adapter.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
            "startsAt")

    private val severityAdapter: JsonAdapter<ApiAnnouncement.Severity> = moshi.adapter(ApiAnnouncement.Severity::class.java, emptySet(),
            "severity")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "showOnEveryAppStart")

    /**
     * This is the same String type as stringAdapter; the only difference is that fromJson applies
     * no null check to it, so a null url passes through.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "additionalInformationUrl")

    /**
     * The capacity 37 is the exact length: 21 characters of "GeneratedJsonAdapter(", 15 of
     * "ApiAnnouncement" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiAnnouncement").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAnnouncement {
        var id: String? = null
        var title: String? = null
        var text: String? = null
        var startsAt: Instant? = null
        var endsAt: Instant? = null
        var severity: ApiAnnouncement.Severity? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var showOnEveryAppStart: Boolean? = null
        var additionalInformationUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once, with both the Kotlin property and
                // the JSON key named in the error; a repeated key simply overwrites the value read
                // earlier.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                2 -> text = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("text", "text", reader)
                3 -> startsAt = instantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("startsAt", "starts_at", reader)
                4 -> endsAt = instantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endsAt", "ends_at", reader)
                5 -> severity = severityAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("severity", "severity", reader)
                6 -> createdAt = instantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                7 -> updatedAt = instantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                8 -> showOnEveryAppStart = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("showOnEveryAppStart", "show_on_every_app_start", reader)
                // The url is optional: a null value and a missing key both leave it null without
                // raising an error.
                9 -> additionalInformationUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys can only be detected once the whole object has been read; endObject also
        // consumes the closing brace, leaving the reader positioned for the caller.
        reader.endObject()
        // Arguments are evaluated top to bottom, so for an empty object {} the error reports id,
        // the first of the nine missing required keys.
        return ApiAnnouncement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
                endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
                severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                showOnEveryAppStart = showOnEveryAppStart ?: throw Util.missingProperty("showOnEveryAppStart", "show_on_every_app_start", reader),
                additionalInformationUrl = additionalInformationUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAnnouncement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("starts_at")
        instantAdapter.toJson(writer, value_.startsAt)
        writer.name("ends_at")
        instantAdapter.toJson(writer, value_.endsAt)
        writer.name("severity")
        severityAdapter.toJson(writer, value_.severity)
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.name("show_on_every_app_start")
        booleanAdapter.toJson(writer, value_.showOnEveryAppStart)
        writer.name("additional_information_url")
        // A null url goes through the writer's null handling, so the additional_information_url
        // key is dropped from the output unless the writer is set to serialize nulls.
        nullableStringAdapter.toJson(writer, value_.additionalInformationUrl)
        writer.endObject()
    }
}
