/*
 * Converts an EnumItem to and from a JSON object with four required string fields: slug, name,
 * description and value. fromJson collects each field into a nullable local while walking the
 * object's keys, and it builds the item only after the object is closed. toJson writes the same
 * four keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiTicketingProductResponse_EnumItemJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingProductResponse.EnumItem>() {

    /**
     * Key order here fixes the indices that fromJson matches: slug is 0 and value is 3. Reordering
     * these names without changing the when branches would assign values to the wrong fields.
     */
    private val options = JsonReader.Options.of("slug", "name", "description", "value")
    /**
     * A single String adapter serves all four fields, because each one is a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

    override fun fromJson(reader: JsonReader): ApiTicketingProductResponse.EnumItem {
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not listed in options yields -1 and its value is skipped, so
            // {"slug":"a","extra":1} fills only slug. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader
                )
                3 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An explicit JSON null fails at the field branch above, while an absent field fails only
        // here, after the whole object has been read.
        reader.endObject()
        return ApiTicketingProductResponse.EnumItem(
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTicketingProductResponse.EnumItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) {
            append("GeneratedJsonAdapter(")
            append("ApiTicketingProductResponse.EnumItem")
            append(')')
        }
    }
}
