/*
 * Reads and writes ApiArea objects with the keys type and coordinates, both required. Other keys
 * are skipped, and an absent or null value throws. The four-level nested coordinate list is
 * converted by one adapter that Moshi builds for the parameterized type, so each innermost point
 * is a list of Doubles.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiAreaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiArea>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Double::class.javaObjectType gives java.lang.Double, because a List type argument cannot be
     * the primitive double. The nesting depth is enforced: a Polygon-style array one level
     * shallower fails when a number appears where a list is expected.
     */
    private val listOfListOfListOfListOfDoubleAdapter: JsonAdapter<List<List<List<List<Double>>>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)))), emptySet(),
            "coordinates")

    /**
     * 29 is the exact length: 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiArea").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiArea {
        var type: String? = null
        var coordinates: List<List<List<List<Double>>>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> coordinates = listOfListOfListOfListOfDoubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("coordinates", "coordinates", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object the error reports type first, since it is checked before
        // coordinates.
        return ApiArea(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        listOfListOfListOfListOfDoubleAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
