/*
 * Converts a hop's details object between JSON and ApiOfferedSolution.Hop.Details. It reads
 * direction and name as optional strings and transport_type as a required TransportType. Unknown
 * keys are skipped. toJson writes the three keys back in the fixed order of the options table.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import transport.TransportType

internal class ApiOfferedSolution_Hop_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferedSolution.Hop.Details>() {

    private val options = JsonReader.Options.of("direction", "name", "transport_type")

    /**
     * One nullable String adapter is shared by direction and name; the field-name argument only
     * labels errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "direction")
    private val transportTypeAdapter: JsonAdapter<TransportType> = moshi.adapter(TransportType::class.java, emptySet(), "transportType")

    override fun fromJson(reader: JsonReader): ApiOfferedSolution.Hop.Details {
        reader.beginObject()
        var direction: String? = null
        var name: String? = null
        var transportType: TransportType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // direction and name accept an explicit null or may be absent, and both cases
                // leave the value null.
                0 -> direction = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                // transport_type is the one required key: an explicit null fails at once, and a
                // missing key fails after endObject.
                2 -> transportType = transportTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transportType", "transport_type", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that holds only name and transport_type yields Details with
        // direction null; if transport_type is left out, the build fails.
        return ApiOfferedSolution.Hop.Details(
            direction = direction,
            name = name,
            transportType = transportType ?: throw Util.missingProperty("transportType", "transport_type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, details: ApiOfferedSolution.Hop.Details?) {
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        stringAdapter.toJson(writer, details.direction)
        writer.name("name")
        stringAdapter.toJson(writer, details.name)
        // The JSON key is snake_case, while the Kotlin property is transportType; the options
        // table uses the same key, so what is written here can be read back.
        writer.name("transport_type")
        transportTypeAdapter.toJson(writer, details.transportType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("ApiOfferedSolution.Hop.Details")
            append(')')
        }
    }
}
