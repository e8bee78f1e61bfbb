/*
 * Reads and writes ApiCreateTipRequest as a JSON object with the keys amount, payment_method and
 * paypal_secure_element. Adapters for the integer amount and the nested payment method are fetched
 * from Moshi once in the constructor and reused on every call. fromJson loops over the keys and
 * collects each field into a nullable local. After endObject it checks that both required fields
 * were seen. toJson writes all three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiCreateTipRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCreateTipRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "payment_method", "paypal_secure_element")

    /**
     * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter. The last argument
     * only names the field in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "amount",
    )

    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(
        ApiPaymentMethodRequest::class.java,
        emptySet(),
        "paymentMethod",
    )

    /**
     * Declared nullable, so a JSON null for paypal_secure_element is stored as null instead of
     * throwing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paypalSecureElement",
    )

    override fun fromJson(reader: JsonReader): ApiCreateTipRequest {
        reader.beginObject()
        var amount: Int? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Both amount and payment_method reject an explicit null with unexpectedNull. A
                // key that never appears is caught only later, by missingProperty.
                0 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader,
                    )
                }
                1 -> {
                    paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentMethod",
                        "payment_method",
                        reader,
                    )
                }
                2 -> {
                    paypalSecureElement = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"amount": 300, "payment_method": {...}} yields a request whose
        // paypalSecureElement is null. Dropping amount throws missingProperty naming amount and
        // "amount".
        return ApiCreateTipRequest(
            amount = amount ?: throw Util.missingProperty(
                "amount",
                "amount",
                reader,
            ),
            paymentMethod = paymentMethod ?: throw Util.missingProperty(
                "paymentMethod",
                "payment_method",
                reader,
            ),
            paypalSecureElement = paypalSecureElement,
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiCreateTipRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, request.amount)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, request.paymentMethod)
        writer.name("paypal_secure_element")
        stringAdapter.toJson(writer, request.paypalSecureElement)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiCreateTipRequest").append(')')
    }
}
