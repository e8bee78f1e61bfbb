/*
 * Reads and writes ApiCreateLogPayPaymentMethodRequest as a JSON object with the single key
 * payment_method_type, whose value goes to Moshi's adapter for ApiLogPayType. fromJson skips
 * unknown keys and throws on an explicit null. After the object ends, it also throws if the key
 * never appeared. A repeated key keeps the last value. toJson writes the one key and rejects a
 * null request unless the adapter is wrapped with nullSafe().
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCreateLogPayPaymentMethodRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCreateLogPayPaymentMethodRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type")

    private val apiLogPayTypeAdapter: JsonAdapter<ApiLogPayType> =
        moshi.adapter<ApiLogPayType>(
            ApiLogPayType::class.java,
            emptySet(),
            "type",
        )

    override fun toString(): String {
        // 21 characters for "GeneratedJsonAdapter(", plus 35 for
        // "ApiCreateLogPayPaymentMethodRequest", plus 1 for ")" gives exactly 57.
        val sb = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(")
            .append("ApiCreateLogPayPaymentMethodRequest").append(')')
        return sb.toString()
    }

    public override fun fromJson(reader: JsonReader): ApiCreateLogPayPaymentMethodRequest {
        var type: ApiLogPayType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = apiLogPayTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "payment_method_type",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty("type", "payment_method_type", reader)
        }
        return ApiCreateLogPayPaymentMethodRequest(
            type = type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiCreateLogPayPaymentMethodRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        apiLogPayTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
