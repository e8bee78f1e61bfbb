/*
 * Reads and writes ApiPurchaseTicketingProductRequest.Option as a JSON object with a required
 * string "slug" and a required "value" of any JSON type. fromJson accepts the keys in any order,
 * skips unknown ones, and fails if either is null or missing; toJson writes both keys in order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiPurchaseTicketingProductRequest_OptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPurchaseTicketingProductRequest.Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "value")

    private val slugAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * Moshi's adapter for Any yields whatever the JSON holds: a String, a Boolean, a List, a Map,
     * or a Double for any number, so a JSON 2 is read back as 2.0.
     */
    private val valueAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiPurchaseTicketingProductRequest.Option"})"
    }

    override fun fromJson(reader: JsonReader): ApiPurchaseTicketingProductRequest.Option {
        reader.beginObject()
        var slug: String? = null
        var value: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = slugAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                // Error messages for this key name the property value__, as written here.
                1 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPurchaseTicketingProductRequest.Option(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchaseTicketingProductRequest.Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        slugAdapter.toJson(writer, value_.slug)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
