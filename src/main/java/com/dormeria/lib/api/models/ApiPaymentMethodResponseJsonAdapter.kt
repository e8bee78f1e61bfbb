/*
 * Converts ApiPaymentMethodResponse to and from a JSON object with the keys payment_method_type,
 * id and summary. Each value is handed to a per-type adapter that Moshi supplies once, when this
 * adapter is constructed. fromJson collects values into local nullable variables while scanning
 * keys in any order, then builds the response. toJson writes the three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import payment.PaymentMethodType

class ApiPaymentMethodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodResponse>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_method_type",
        "id",
        "summary"
    )

    private val paymentMethodTypeAdapter: JsonAdapter<PaymentMethodType> = moshi.adapter(
        PaymentMethodType::class.java, emptySet(), "paymentMethodType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val summaryAdapter: JsonAdapter<ApiPaymentMethodResponse.Summary> = moshi.adapter(
        ApiPaymentMethodResponse.Summary::class.java, emptySet(), "summary"
    )

    override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse {
        var paymentMethodType: PaymentMethodType? = null
        var id: String? = null
        var summary: ApiPaymentMethodResponse.Summary? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for payment_method_type fails here at once, with the reader's
                    // path. An absent key fails only after the loop.
                    paymentMethodType = paymentMethodTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentMethodType",
                        "payment_method_type",
                        reader
                    )
                }

                1 -> {
                    // id and summary get no null check, so a JSON null and a missing key both
                    // leave them null. If a key appears twice, its last value wins.
                    id = stringAdapter.fromJson(reader)
                }

                2 -> {
                    summary = summaryAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value must be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an empty object {} leaves id and summary null, and the missing
        // payment_method_type throws.
        return ApiPaymentMethodResponse(
            paymentMethodType = paymentMethodType ?: throw Util.missingProperty(
                "paymentMethodType",
                "payment_method_type",
                reader
            ),
            id = id,
            summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiPaymentMethodResponse?) {
        // Null input is refused here; a caller that must write null wraps this adapter with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, response.paymentMethodType)
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("summary")
        summaryAdapter.toJson(writer, response.summary)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse").append(')')
    }
}
