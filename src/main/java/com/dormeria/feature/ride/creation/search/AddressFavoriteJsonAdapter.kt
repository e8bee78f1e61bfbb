/*
 * Converts AddressFavorite to and from a JSON object of four string fields. fromJson matches each
 * key against the options table by index, skips unknown keys, and rejects any field that is null
 * or absent. toJson writes all four fields in a fixed order and refuses a null value.
 */
package com.dormeria.feature.ride.creation.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressFavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<AddressFavorite>() {
    /**
     * Indexes 0 to 3 follow this order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "primaryText",
            "secondaryText", "placeId")

    /**
     * One String adapter serves all four fields, since each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AddressFavorite").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressFavorite {
        reader.beginObject()
        var name: String? = null
        var primaryText: String? = null
        var secondaryText: String? = null
        var placeId: String? = null
        // Fields may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key, and consumes
            // the name only on a match.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A JSON null fails here at once instead of being treated as a missing field.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    primaryText = stringAdapter.fromJson(reader)
                    if (primaryText == null) {
                        throw Util.unexpectedNull("primaryText", "primaryText",
                                reader)
                    }
                }
                2 -> {
                    secondaryText = stringAdapter.fromJson(reader)
                    if (secondaryText == null) {
                        throw Util.unexpectedNull("secondaryText", "secondaryText",
                                reader)
                    }
                }
                3 -> {
                    placeId = stringAdapter.fromJson(reader)
                    if (placeId == null) {
                        throw Util.unexpectedNull("placeId", "placeId", reader)
                    }
                }
                -1 -> {
                    // The name was not consumed by selectName, so both the name and its value are
                    // skipped, and extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read. For example, {"name":"Home"} fails
        // on primaryText, because the first missing field is reported in declaration order.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (primaryText == null) {
            throw Util.missingProperty("primaryText", "primaryText", reader)
        } else if (secondaryText == null) {
            throw Util.missingProperty("secondaryText", "secondaryText", reader)
        } else if (placeId == null) {
            throw Util.missingProperty("placeId", "placeId", reader)
        } else {
            return AddressFavorite(name, primaryText, secondaryText, placeId)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddressFavorite?) {
        // The value must not be null; wrapping the adapter with nullSafe() is the way to accept a
        // null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, which matches what fromJson requires when the object
        // is read back.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("primaryText")
        stringAdapter.toJson(writer, value_.primaryText)
        writer.name("secondaryText")
        stringAdapter.toJson(writer, value_.secondaryText)
        writer.name("placeId")
        stringAdapter.toJson(writer, value_.placeId)
        writer.endObject()
    }
}
