/*
 * Reads and writes ApiUpdatePhoneNumberRequest as a JSON object with two keys, phone_number and
 * code. Both are required strings and share one string adapter.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUpdatePhoneNumberRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiUpdatePhoneNumberRequest>() {
    /**
     * Index 0 is phone_number and index 1 is code, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phoneNumber")

    /**
     * 49 is the exact length: a 21-character prefix, the 27-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ApiUpdatePhoneNumberRequest")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): ApiUpdatePhoneNumberRequest {
        var phoneNumber: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither value may be null. An explicit JSON null fails here, while a missing key
                // is caught after the loop by missingProperty.
                0 -> phoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)

                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdatePhoneNumberRequest(phoneNumber ?: throw
                Util.missingProperty("phoneNumber", "phone_number", reader), code ?:
                throw Util.missingProperty("code", "code", reader))
    }

    /**
     * A null request is rejected instead of being written as JSON null; callers that need a null
     * written must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ApiUpdatePhoneNumberRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
