/*
 * Converts ApiCreateTipRequest to and from a JSON object with the keys amount, payment_method and
 * paypal_secure_element, using Moshi adapters obtained once at construction. fromJson matches each
 * key to an index in options, fills local holders, skips unknown keys, and then builds the object.
 * It throws if amount or payment_method is absent or null. toJson writes all three keys in a fixed
 * order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCreateTipRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCreateTipRequest>() {
    /**
     * The indices 0, 1 and 2 of these names are the branch numbers in fromJson, so reordering the
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "payment_method",
            "paypal_secure_element"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "amount")
    private val apiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod> =
        moshi.adapter(ApiPaymentMethod::class.java, emptySet(), "paymentMethod")
    /**
     * This is the only nullable adapter, so paypal_secure_element may be null or missing without
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paypalSecureElement"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiCreateTipRequest").append(')') }

    override fun fromJson(reader: JsonReader): ApiCreateTipRequest {
        // The holders start as null, so null after the loop means the key never appeared; a
        // repeated key overwrites the earlier value.
        var amount: Int? = null
        var paymentMethod: ApiPaymentMethod? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from the missingProperty thrown when the key is absent.
                0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount", "amount", reader)
                1 -> paymentMethod = apiPaymentMethodAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("paymentMethod", "payment_method", reader)
                2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"amount":5} is read to the end and then throws missingProperty for
        // paymentMethod.
        return ApiCreateTipRequest(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader),
            paypalSecureElement = paypalSecureElement,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiCreateTipRequest?) {
        // A null value is rejected; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("payment_method")
        apiPaymentMethodAdapter.toJson(writer, value.paymentMethod)
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value.paypalSecureElement)
        writer.endObject()
    }
}
