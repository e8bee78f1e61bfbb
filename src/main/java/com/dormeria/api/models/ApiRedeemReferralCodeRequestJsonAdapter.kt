/*
 * Converts the referral-redemption request between JSON and ApiRedeemReferralCodeRequest, mapping
 * the JSON key referral_code to the code property. fromJson reads one object, keeps the last
 * referral_code value seen and skips other keys, then checks that the value was present. toJson
 * writes that single key back.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiRedeemReferralCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRedeemReferralCodeRequest>() {

    /**
     * Index 0 is referral_code, and selectName returns -1 for any other key.
     */
    private val options = JsonReader.Options.of("referral_code")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiRedeemReferralCodeRequest {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, naming both the property and the JSON key,
                // instead of counting as absent.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "referral_code", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only reached after endObject, so a missing referral_code key throws here.
        return ApiRedeemReferralCodeRequest(
            code = code ?: throw Util.missingProperty("code", "referral_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRedeemReferralCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referral_code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiRedeemReferralCodeRequest").append(')')
        }
    }
}
