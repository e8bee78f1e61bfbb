/*
 * Converts ApiPersonalDiscountPurchaseRequest to and from JSON with the keys
 * personal_discount_type_id, payment_method and paypal_secure_element. The nested payment_method
 * object is delegated to the ApiPaymentMethodRequest adapter from Moshi, so its shape is defined
 * there. The first two keys must be present and non-null, while paypal_secure_element may be
 * absent or null. fromJson accepts keys in any order and ignores unknown ones, and toJson writes
 * all three keys in this order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPersonalDiscountPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPersonalDiscountPurchaseRequest>() {

    /**
     * The position in this list is the index that selectName returns, and it is matched by the
     * branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personal_discount_type_id",
        "payment_method",
        "paypal_secure_element"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "personalDiscountTypeId"
    )

    private val paymentMethodRequestAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(
        ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "paypalSecureElement"
    )

    override fun fromJson(reader: JsonReader): ApiPersonalDiscountPurchaseRequest {
        var personalDiscountTypeId: String? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null is checked twice: here for an explicit JSON null, and after the loop
                    // for a missing key. Each error names both the Kotlin property and the JSON
                    // key.
                    personalDiscountTypeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "personalDiscountTypeId",
                        "personal_discount_type_id",
                        reader
                    )
                }

                1 -> {
                    paymentMethod = paymentMethodRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentMethod",
                        "payment_method",
                        reader
                    )
                }

                2 -> {
                    // Unlike the other keys, a null or absent value is accepted here and stored as
                    // null.
                    paypalSecureElement = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unmatched name is still pending after selectName, so skipName must run
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an object holding only payment_method throws missingProperty for
        // personal_discount_type_id, which is checked first.
        return ApiPersonalDiscountPurchaseRequest(
            personalDiscountTypeId = personalDiscountTypeId ?: throw Util.missingProperty(
                "personalDiscountTypeId",
                "personal_discount_type_id",
                reader
            ),
            paymentMethod = paymentMethod ?: throw Util.missingProperty(
                "paymentMethod",
                "payment_method",
                reader
            ),
            paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiPersonalDiscountPurchaseRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personal_discount_type_id")
        stringAdapter.toJson(writer, request.personalDiscountTypeId)
        writer.name("payment_method")
        paymentMethodRequestAdapter.toJson(writer, request.paymentMethod)
        writer.name("paypal_secure_element")
        // A null paypalSecureElement becomes JSON null, which the writer drops along with its key
        // unless serializeNulls is on.
        nullableStringAdapter.toJson(writer, request.paypalSecureElement)
        writer.endObject()
    }

    /**
     * 56 is 21 for the prefix, 34 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ApiPersonalDiscountPurchaseRequest").append(')')
    }
}
