/*
 * Serializes ApiOption, a slug paired with a value whose JSON type is not fixed. fromJson requires
 * both keys, skips unknown ones, and rejects an explicit null for either key. toJson writes slug
 * and then value.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOption>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("slug", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")
    /**
     * The Any adapter reads whatever JSON value it finds, so value may come back as a string,
     * boolean, number, list or map; Moshi reads JSON numbers this way as Double, so an input of 2
     * becomes 2.0.
     */
    private val valueAdapter: JsonAdapter<Any> =
        moshi.adapter(Any::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ApiOption {
        reader.beginObject()
        var slug: String? = null
        var value_: Any? = null
        while (reader.hasNext()) {
            // this.options is used here because options is the only name used for the key table in
            // this class.
            when (reader.selectName(this.options)) {
                0 ->
                    slug =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)

                1 ->
                    value_ =
                        valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so an object with only slug fails here on value once
        // the object has been fully read.
        return ApiOption(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            `value` = value_
                ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, option: ApiOption?) {
        if (option == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, option.slug)
        writer.name("value")
        // Writing through the Any adapter chooses the output form from the runtime class of
        // option.value.
        valueAdapter.toJson(writer, option.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("ApiOption")
        append(')')
    }
}
