/*
 * Moshi adapter that reads and writes StatusPageComponent as a JSON object with id and status
 * fields, delegating each value to adapters obtained from the supplied Moshi.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatusPageComponentJsonAdapter(moshi: Moshi) : JsonAdapter<StatusPageComponent>() {
    /**
     * Order matters: selectName returns 0 for id and 1 for status, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val statusPageStatusAdapter: JsonAdapter<StatusPageStatus> =
        moshi.adapter<StatusPageStatus>(StatusPageStatus::class.java, emptySet(), "status")

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("StatusPageComponent").append(')')
        return sb.toString()
    }

    /**
     * Fields may arrive in any order, and with duplicate keys the last value wins. An explicit
     * JSON null throws unexpectedNull right away, while an absent field throws missingProperty
     * only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): StatusPageComponent {
        var id: String? = null
        var status: StatusPageStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = statusPageStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatusPageComponent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * Writes id before status, and rejects a null value instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StatusPageComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        statusPageStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
