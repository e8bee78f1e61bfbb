/*
 * Converts ApiRedeemPromoCodeRequest to and from a JSON object with two keys. fromJson accepts the
 * keys in any order, ignores unknown ones and requires both code and promo_code_type. A JSON null
 * is rejected as soon as it is read, and an absent key is reported once the object is closed.
 * Reading and writing promo_code_type is left to the ApiPromoCodeType adapter that the Moshi
 * instance supplies.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRedeemPromoCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiRedeemPromoCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "promo_code_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                    emptySet(), "code")

    /**
     * The accepted JSON values for promo_code_type are decided by the adapter Moshi resolves for
     * ApiPromoCodeType, not by this class.
     */
    private val apiPromoCodeTypeAdapter: JsonAdapter<ApiPromoCodeType> =
                    moshi.adapter(ApiPromoCodeType::class.java, emptySet(), "promoCodeType")

    /**
     * Capacity 47 is the length of the string produced here.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ApiRedeemPromoCodeRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiRedeemPromoCodeRequest {
        var code: String? = null
        var promoCodeType: ApiPromoCodeType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> promoCodeType = apiPromoCodeTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("promoCodeType", "promo_code_type",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code": "X"} with no promo_code_type reaches this call with promoCodeType
        // still null and throws missingProperty. The order of the keys never matters.
        return ApiRedeemPromoCodeRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            promoCodeType = promoCodeType ?: throw Util.missingProperty("promoCodeType",
                    "promo_code_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRedeemPromoCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("promo_code_type")
        apiPromoCodeTypeAdapter.toJson(writer, value_.promoCodeType)
        writer.endObject()
    }
}
