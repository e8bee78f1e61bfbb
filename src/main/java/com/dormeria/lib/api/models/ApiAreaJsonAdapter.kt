/*
 * Converts ApiArea to and from a JSON object with the keys type and coordinates, using adapters
 * fetched once from Moshi at construction. Reading matches each name against a prebuilt options
 * table by index and skips unknown keys. It builds the ApiArea only after the object ends, and a
 * null or missing key raises Moshi's data exception. Writing emits both keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ApiAreaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiArea>() {
    /**
     * selectName returns 0 for type and 1 for coordinates by position in this list, so the when
     * branches in fromJson must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )
    /**
     * Nested parameterized types make Moshi resolve a list adapter at each of the four levels,
     * with boxed Double elements at the bottom.
     */
    private val listOfListOfListOfListOfDoubleAdapter:
        JsonAdapter<List<List<List<List<Double>>>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(
                        List::class.java,
                        Double::class.javaObjectType,
                    ),
                ),
            ),
        ),
        emptySet(),
        "coordinates",
    )

    override fun fromJson(reader: JsonReader): ApiArea {
        var type: String? = null
        var coordinates: List<List<List<List<Double>>>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> coordinates = listOfListOfListOfListOfDoubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "coordinates",
                        "coordinates",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value; for example, type "a" followed by type
        // "b" yields an ApiArea with type "b".
        return ApiArea(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            coordinates = coordinates ?: throw Util.missingProperty(
                "coordinates",
                "coordinates",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiArea?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("coordinates")
        listOfListOfListOfListOfDoubleAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the length of GeneratedJsonAdapter(ApiArea): 21 characters, plus 7,
     * plus 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiArea").append(')')
    }
}
