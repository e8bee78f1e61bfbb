/*
 * Converts StatusPageIncidentUpdate to and from a JSON object with snake_case keys, handing each
 * property to an adapter taken from the Moshi instance at construction. fromJson accepts keys in
 * any order: it maps each name to an index through the options table and keeps values in nullable
 * locals. Only after the object is closed does it build the result, and it fails if any of the
 * four keys was missing or null. toJson always writes all four keys in a fixed order.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

public class StatusPageIncidentUpdateJsonAdapter(moshi: Moshi) :
    JsonAdapter<StatusPageIncidentUpdate>() {
    /**
     * The indexes 0 to 3 of these names are the branch numbers in fromJson, so reordering this
     * list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "body", "updated_at",
            "affected_components")

    /**
     * One string adapter serves both id and body.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Moshi has no built-in adapter for Instant, so the Moshi instance must supply one or
     * construction fails.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
            emptySet(), "updated")

    /**
     * The parameterized List type makes Moshi resolve an element adapter for
     * StatusPageIncidentAffectedComponent.
     */
    private val listOfStatusPageIncidentAffectedComponentAdapter:
            JsonAdapter<List<StatusPageIncidentAffectedComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StatusPageIncidentAffectedComponent::class.java), emptySet(),
            "affectedComponents")

    /**
     * 46 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 24 for the
     * class name and 1 for ")".
     */
    public override fun toString(): String =
            buildString(46) {
                append("GeneratedJsonAdapter(").append("StatusPageIncidentUpdate").append(')')
            }


    public override fun fromJson(reader: JsonReader): StatusPageIncidentUpdate {
        // A local still null after the loop means its key never appeared; a repeated key simply
        // overwrites the earlier value.
        var id: String? = null
        var body: String? = null
        var updated: Instant? = null
        var affectedComponents: List<StatusPageIncidentAffectedComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, which is reported differently from an
                // absent key, checked after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                        reader)
                2 -> updated = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                        "updated_at", reader)
                3 ->
                    affectedComponents = listOfStatusPageIncidentAffectedComponentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("affectedComponents", "affected_components",
                                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before any missing-property check, so
        // {"id":"a","body":"b","updated_at":…} fails only here, on affected_components.
        reader.endObject()
        return StatusPageIncidentUpdate(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader),
                updated = updated ?: throw Util.missingProperty("updated", "updated_at", reader),
                affectedComponents = affectedComponents ?: throw
                Util.missingProperty("affectedComponents", "affected_components", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StatusPageIncidentUpdate?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed regardless of the order the keys were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updated)
        writer.name("affected_components")
        listOfStatusPageIncidentAffectedComponentAdapter.toJson(writer, value_.affectedComponents)
        writer.endObject()
    }
}
