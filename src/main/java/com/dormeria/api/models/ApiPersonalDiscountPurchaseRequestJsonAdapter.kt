/*
 * Converts ApiPersonalDiscountPurchaseRequest to and from JSON by walking the object with Moshi's
 * reader and writer. Value adapters are fetched once from the Moshi instance at construction.
 * fromJson gathers each known key into a local and builds the data class only after the object
 * closes. Required fields throw both on an explicit null and when absent, while the optional field
 * accepts either.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPersonalDiscountPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPersonalDiscountPurchaseRequest>() {
    /**
     * The position of each name here is what selectName returns, so the when branches depend on
     * this order: 0 type id, 1 payment method, 2 secure element.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personal_discount_type_id", "payment_method", "paypal_secure_element"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "personalDiscountTypeId"
    )

    private val apiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod> = moshi.adapter(
        ApiPaymentMethod::class.java, emptySet(), "paymentMethod"
    )

    /**
     * Typed as nullable, so branch 2 of fromJson stores a JSON null as it is instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "paypalSecureElement"
    )

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ApiPersonalDiscountPurchaseRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPersonalDiscountPurchaseRequest {
        var personalDiscountTypeId: String? = null
        var paymentMethod: ApiPaymentMethod? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    personalDiscountTypeId = stringAdapter.fromJson(reader)
                    // A key that is present with a null value throws here, separately from the
                    // missingProperty error raised later when the key never appears.
                    if (personalDiscountTypeId == null) {
                        throw Util.unexpectedNull(
                            "personalDiscountTypeId", "personal_discount_type_id", reader
                        )
                    }
                }
                1 -> {
                    paymentMethod = apiPaymentMethodAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                    }
                }
                2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the payload don't
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, a missing required key throws, and an absent
        // paypal_secure_element becomes null.
        return ApiPersonalDiscountPurchaseRequest(
            personalDiscountTypeId = personalDiscountTypeId ?: throw Util.missingProperty(
                "personalDiscountTypeId", "personal_discount_type_id", reader
            ),
            paymentMethod = paymentMethod ?: throw Util.missingProperty(
                "paymentMethod", "payment_method", reader
            ),
            paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountPurchaseRequest?) {
        if (value_ == null) {
            // A null model is rejected, so callers that want null output must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personal_discount_type_id")
        stringAdapter.toJson(writer, value_.personalDiscountTypeId)
        writer.name("payment_method")
        apiPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        // A null secure element reaches the writer through the nullable adapter instead of
        // throwing.
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
