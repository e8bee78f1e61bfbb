/*
 * Converts a payment method between JSON and ApiPaymentMethod. The type goes to the
 * ApiPaymentMethodType adapter and the summary to the Summary adapter. Only payment_method_type is
 * required; id and summary may be missing or null. fromJson accepts keys in any order and builds
 * the object after the closing brace. toJson writes type, id and summary in that order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id", "summary")

    private val apiPaymentMethodTypeAdapter: JsonAdapter<ApiPaymentMethodType> = moshi.adapter(ApiPaymentMethodType::class.java, emptySet(),
            "paymentMethodType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableSummaryAdapter: JsonAdapter<ApiPaymentMethod.Summary?> = moshi.adapter(ApiPaymentMethod.Summary::class.java, emptySet(),
            "summary")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethod").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethod {
        var paymentMethodType: ApiPaymentMethodType? = null
        var id: String? = null
        var summary: ApiPaymentMethod.Summary? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only a null result from the type adapter is rejected here. How an unfamiliar
                // type string is handled is up to that adapter.
                0 -> paymentMethodType = apiPaymentMethodTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentMethodType", "payment_method_type", reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit null summary and a missing one both give null, so a method without a
                // summary still parses.
                2 -> summary = nullableSummaryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPaymentMethod(
                paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "payment_method_type", reader),
                id = id,
                summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payment_method_type")
        apiPaymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("summary")
        nullableSummaryAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }
}
