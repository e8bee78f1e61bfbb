/*
 * Converts between a JSON object holding one "code" string and
 * StatusPageIncidentAffectedComponent, passing the string itself to the Moshi String adapter.
 * Reading accepts members in any order, skips unknown names, and rejects a code that is null or
 * absent.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusPageIncidentAffectedComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<StatusPageIncidentAffectedComponent>() {

    /**
     * selectName returns the index into this list, so 0 means "code" and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("StatusPageIncidentAffectedComponent").append(')')
        }

    override fun fromJson(reader: JsonReader): StatusPageIncidentAffectedComponent {
        reader.beginObject()

        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key only shows up here, after the whole object has been consumed; an explicit
        // JSON null has already failed inside the loop.
        return StatusPageIncidentAffectedComponent(code ?: throw Util.missingProperty("code", "code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StatusPageIncidentAffectedComponent?) {
        // Null is refused rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
