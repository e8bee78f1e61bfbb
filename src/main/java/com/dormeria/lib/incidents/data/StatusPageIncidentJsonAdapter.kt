/*
 * Maps the JSON form of an incident, with the keys id, name, incident_updates and components, to
 * and from StatusPageIncident. The two nested lists go to list adapters taken from the same Moshi
 * instance, so each update and each component is parsed by whatever adapter that instance has for
 * its element type. fromJson gathers fields into nullable locals while scanning and builds the
 * object only after endObject, so the order of keys in the input does not matter.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class StatusPageIncidentJsonAdapter(moshi: Moshi) : JsonAdapter<StatusPageIncident>() {

    /**
     * The when branches below match on this order: 0 id, 1 name, 2 incident_updates, 3 components;
     * reordering the list without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "incident_updates", "components")

    /**
     * The same String adapter is used for both id and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built from a parameterized List type so Moshi resolves a collection adapter whose elements
     * are StatusPageIncidentUpdate.
     */
    private val listOfStatusPageIncidentUpdateAdapter:
        JsonAdapter<List<StatusPageIncidentUpdate>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StatusPageIncidentUpdate::class.java),
            emptySet(),
            "incidentUpdates",
        )

    private val listOfStatusPageComponentAdapter: JsonAdapter<List<StatusPageComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StatusPageComponent::class.java),
            emptySet(),
            "components",
        )

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("StatusPageIncident").append(')')
        }

    override fun fromJson(reader: JsonReader): StatusPageIncident {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var incidentUpdates: List<StatusPageIncidentUpdate>? = null
        var components: List<StatusPageComponent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins; a JSON
                // null fails at once, reporting both the Kotlin and the JSON name.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 ->
                    incidentUpdates =
                        listOfStatusPageIncidentUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "incidentUpdates",
                            "incident_updates",
                            reader,
                        )
                3 ->
                    components =
                        listOfStatusPageComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "components",
                            "components",
                            reader,
                        )
                -1 -> {
                    // Unknown keys need both calls: skipName drops the name and skipValue drops
                    // the whole value, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","name":"b","incident_updates":[]} reaches this point with components
        // still null, so missingProperty throws and names components.
        return StatusPageIncident(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            incidentUpdates = incidentUpdates ?: throw Util.missingProperty("incidentUpdates", "incident_updates", reader),
            components = components ?: throw Util.missingProperty("components", "components", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusPageIncident?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.name("incident_updates")
        listOfStatusPageIncidentUpdateAdapter.toJson(writer, value_.incidentUpdates)
        writer.name("components")
        listOfStatusPageComponentAdapter.toJson(writer, value_.components)
        writer.endObject()
    }
}
