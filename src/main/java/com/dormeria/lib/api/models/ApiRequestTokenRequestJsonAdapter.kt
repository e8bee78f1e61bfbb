/*
 * Reads and writes ApiRequestTokenRequest as a two-key JSON object using one shared String
 * adapter. fromJson fills locals from phone_number and code, ignores other keys, and requires both
 * before constructing the object. toJson emits phone_number and then code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRequestTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): ApiRequestTokenRequest? {
        var phoneNumber: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order in options. -1 means an unrecognized name, and its
            // name and value are both skipped so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> phoneNumber = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader))
                1 -> code = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader))
            }
        }
        reader.endObject()
        return ApiRequestTokenRequest(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiRequestTokenRequest?) {
        // A null value is refused outright; callers that need null output must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * 44 characters: 21 for the prefix, 22 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiRequestTokenRequest").append(')')
    }
}
