/*
 * Converts between ApiCreateLogPayPaymentMethodRequest and a JSON object whose one key,
 * payment_method_type, holds a PaymentMethodType. Reading and writing both hand that value to an
 * adapter taken from the Moshi instance at construction, so that adapter decides
 * PaymentMethodType's JSON form. fromJson scans the whole object before it builds the request, so
 * the required field is checked only once the closing brace has been read. A JSON null for the
 * type throws while it is being read, and an absent key throws after endObject.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import payment.PaymentMethodType

class ApiCreateLogPayPaymentMethodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCreateLogPayPaymentMethodRequest>() {

    /**
     * selectName returns index 0 for payment_method_type and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type")

    private val typeAdapter: JsonAdapter<PaymentMethodType> = moshi.adapter(
        PaymentMethodType::class.java,
        emptySet(),
        "type",
    )

    override fun fromJson(reader: JsonReader): ApiCreateLogPayPaymentMethodRequest {
        reader.beginObject()
        var paymentMethodType: PaymentMethodType? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped as a pair, name and value, so extra fields do not fail
            // parsing. A repeated payment_method_type key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethodType = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "payment_method_type",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        return ApiCreateLogPayPaymentMethodRequest(
            type = paymentMethodType ?: throw Util.missingProperty(
                "type",
                "payment_method_type",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiCreateLogPayPaymentMethodRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        typeAdapter.toJson(writer, request.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ApiCreateLogPayPaymentMethodRequest").append(')')
    }
}
