/*
 * Reads and writes the JSON object for an offered solution with the Moshi streaming API, one
 * property at a time. fromJson loops over the object's keys and keeps each known value in a local
 * variable. It skips unknown keys. When the object closes, it builds the ApiOfferedSolution and
 * fails on any required property that never appeared. toJson writes all five properties in a fixed
 * order, and each property adapter is built once per instance and reused.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiOfferedSolutionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferedSolution>() {

    /**
     * The key order here fixes the indices that selectName returns in fromJson: type is 0, id is
     * 1, bookable is 2, fare is 3 and hops is 4.
     */
    private val options = JsonReader.Options.of("type", "id", "bookable", "fare", "hops")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bookable")
    private val fareAdapter: JsonAdapter<ApiFareResponse> =
        moshi.adapter(ApiFareResponse::class.java, emptySet(), "fare")
    private val hopsAdapter: JsonAdapter<List<ApiOfferedSolution.Hop>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ApiOfferedSolution.Hop::class.java),
            emptySet(),
            "hops",
        )

    override fun fromJson(reader: JsonReader): ApiOfferedSolution {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        var bookable: Boolean? = null
        var fare: ApiFareResponse? = null
        var hops: List<ApiOfferedSolution.Hop>? = null
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one, because each
            // branch just reassigns the local variable.
            when (reader.selectName(options)) {
                0 ->
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                1 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                2 ->
                    bookable =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookable", "bookable", reader)

                // fare is the only optional property here: an explicit JSON null and a missing key
                // both leave it null, and neither throws.
                3 -> fare = fareAdapter.fromJson(reader)
                4 ->
                    hops =
                        hopsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hops", "hops", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only after the whole object has been read, so a missing property
        // is reported even when a later key is malformed-free; for example, an object with only
        // type, id and hops fails here on bookable.
        return ApiOfferedSolution(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader),
            fare = fare,
            hops = hops ?: throw Util.missingProperty("hops", "hops", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiOfferedSolution?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value.bookable)
        writer.name("fare")
        fareAdapter.toJson(writer, value.fare)
        writer.name("hops")
        hopsAdapter.toJson(writer, value.hops)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the target type, which shows up when the adapter is printed or
     * logged.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("ApiOfferedSolution")
        append(')')
    }
}
