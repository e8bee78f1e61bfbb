/*
 * Reads and writes ApiPhoneVerificationRequest as a JSON object keyed phone_number and
 * us_data_transfer_accepted. The phone number is required and must not be null. The transfer flag
 * may be absent or null, and either way it stays null. Unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPhoneVerificationRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("phone_number", "us_data_transfer_accepted")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")
    /**
     * Boxed Boolean adapter, so a JSON null yields null rather than failing as a primitive boolean
     * read would.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usDataTransferAccepted")

    override fun fromJson(reader: JsonReader): ApiPhoneVerificationRequest {
        reader.beginObject()
        var phoneNumber: String? = null
        var usDataTransferAccepted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so name and value are both
                    // skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The first argument is the Kotlin property name and the second the JSON key,
                    // so the error names both phoneNumber and phone_number.
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "phoneNumber",
                            "phone_number",
                            reader,
                        )
                }
                1 -> {
                    usDataTransferAccepted = booleanAdapter.fromJson(reader)
                }
            }
        }
        // A missing phone number is found only after the object closes:
        // {"us_data_transfer_accepted":true} is read fully, then throws.
        reader.endObject()
        return ApiPhoneVerificationRequest(
            phoneNumber = phoneNumber ?: throw Util.missingProperty(
                "phoneNumber",
                "phone_number",
                reader,
            ),
            usDataTransferAccepted = usDataTransferAccepted,
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiPhoneVerificationRequest?) {
        // A null request is refused; callers must use the nullSafe() wrapper to write null.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, request.phoneNumber)
        writer.name("us_data_transfer_accepted")
        booleanAdapter.toJson(writer, request.usDataTransferAccepted)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact length: 21 for the prefix, 27 for the class name, 1 for ')'.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("ApiPhoneVerificationRequest")
            append(')')
        }
    }
}
