/*
 * Reads and writes the top-level incidents response, an object whose only recognised key,
 * incidents, holds an array of incidents. The array goes to a Moshi List adapter, which handles
 * each element with the adapter for StatusPageIncident. Other keys are skipped, and the incidents
 * key must be present and non-null.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class StatusPageIncidentPageJsonAdapter(moshi: Moshi) : JsonAdapter<StatusPageIncidentPage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("incidents")

    /**
     * The element type given here decides which adapter Moshi uses for each entry of the array.
     */
    private val listOfStatusPageIncidentAdapter: JsonAdapter<List<StatusPageIncident>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StatusPageIncident::class.java),
            emptySet(),
            "incidents",
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("StatusPageIncidentPage").append(')')
        }

    override fun fromJson(reader: JsonReader): StatusPageIncidentPage {
        reader.beginObject()

        var incidents: List<StatusPageIncident>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only null is rejected here.
                0 ->
                    incidents =
                        listOfStatusPageIncidentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "incidents",
                            "incidents",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"meta":{}} skips meta in the loop and then throws missingProperty for
        // incidents.
        return StatusPageIncidentPage(incidents = incidents ?: throw Util.missingProperty("incidents", "incidents", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StatusPageIncidentPage?) {
        // Null values are refused here; wrap the adapter with nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("incidents")
        listOfStatusPageIncidentAdapter.toJson(writer, value_.incidents)
        writer.endObject()
    }
}
