/*
 * Maps ApiVerification to and from a JSON object with the keys phone_number and
 * us_data_transfer_accepted. fromJson reads keys in any order and skips unknown ones. It demands
 * phone_number only after the object ends. toJson emits both keys through the same two adapters.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVerificationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVerification>() {
    /**
     * Index 0 is phone_number and index 1 is us_data_transfer_accepted, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number",
        "us_data_transfer_accepted")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "phoneNumber")
    /**
     * The boxed Boolean type makes this adapter accept JSON null, so the flag may be null, true or
     * false.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "usDataTransferAccepted")

    /**
     * 37 is the built string's length, 21 for the prefix plus 15 for ApiVerification plus 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiVerification").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiVerification {
        var phoneNumber: String? = null
        var usDataTransferAccepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    // An explicit null for phone_number fails immediately with the reader's path;
                    // an absent key fails only after endObject.
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber",
                            "phone_number", reader)
                    }
                }
                1 -> {
                    usDataTransferAccepted = nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // usDataTransferAccepted passes through as null when absent, with no default substituted.
        return ApiVerification(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            usDataTransferAccepted = usDataTransferAccepted
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiVerification?) {
        // The bare adapter rejects null; wrap it with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("us_data_transfer_accepted")
        nullableBooleanAdapter.toJson(writer, value_.usDataTransferAccepted)
        writer.endObject()
    }
}
