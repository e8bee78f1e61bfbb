/*
 * Converts ApiPurchasingCreditPackageRequest to and from JSON with Moshi. fromJson collects the
 * four keys in any order and skips unknown ones; cost, value and payment_method must be present
 * and non-null, while paypal_secure_element may be null or absent. toJson writes every key in the
 * order the class declares them. One primitive Int adapter serves both integer fields.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiPurchasingCreditPackageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPurchasingCreditPackageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "value", "payment_method",
            "paypal_secure_element")

    /**
     * The int adapter reads through nextInt, so a number with a fraction such as 2.5, or one
     * outside the Int range, fails instead of being rounded or truncated.
     */
    private val costAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "cost")

    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    private val paypalSecureElementAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paypalSecureElement")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiPurchasingCreditPackageRequest"})"
    }

    override fun fromJson(reader: JsonReader): ApiPurchasingCreditPackageRequest {
        reader.beginObject()
        var cost: Int? = null
        var value: Int? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cost = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                // Reuses the cost adapter because value is also an Int; errors for this key report
                // the property as value__.
                1 -> value = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                // An explicit null and an absent key both leave this field null, so the built
                // object is the same in both cases.
                3 -> paypalSecureElement = paypalSecureElementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No range checks are made, so any Int, including zero or a negative number, passes
        // through unchanged.
        return ApiPurchasingCreditPackageRequest(
                cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method",
                        reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchasingCreditPackageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        costAdapter.toJson(writer, value_.cost)
        writer.name("value")
        // The same int adapter writes value, so both integers are written as plain JSON numbers.
        costAdapter.toJson(writer, value_.value)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        // A null string is handed to the writer as a null value rather than being left out by this
        // code.
        paypalSecureElementAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
