/*
 * Converts payment method Details between JSON and the Kotlin class, with all three fields
 * optional. A missing or null field never causes an error; it simply stays null. Unknown keys are
 * skipped, and a repeated key keeps its last value. toJson writes all three keys in a fixed order,
 * and the writer's serializeNulls setting decides whether the null ones appear.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodCreationRequest_DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodCreationRequest.Details>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stripe_payment_method_id", "braintree_nonce", "paypal_secure_element")

    /**
     * One adapter serves all three fields. Its label names only the first field, since it appears
     * only in lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "stripePaymentMethodId")

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest.Details").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest.Details {
        var stripePaymentMethodId: String? = null
        var braintreeNonce: String? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stripePaymentMethodId = nullableStringAdapter.fromJson(reader)
                1 -> braintreeNonce = nullableStringAdapter.fromJson(reader)
                2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"braintree_nonce": "n", "extra": 1} skips extra and yields Details(null, "n",
        // null).
        return ApiPaymentMethodCreationRequest.Details(
                stripePaymentMethodId = stripePaymentMethodId,
                braintreeNonce = braintreeNonce,
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodCreationRequest.Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stripe_payment_method_id")
        nullableStringAdapter.toJson(writer, value_.stripePaymentMethodId)
        writer.name("braintree_nonce")
        nullableStringAdapter.toJson(writer, value_.braintreeNonce)
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
