/*
 * Converts a credit package purchase between JSON and ApiPurchasingCreditPackage. It holds integer
 * cost and value, a nested payment method and an optional paypal_secure_element string. cost,
 * value and payment_method are required. fromJson rejects explicit nulls while it reads and
 * missing keys after the object ends, and it skips unknown keys. toJson writes the four keys in
 * options order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPurchasingCreditPackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPurchasingCreditPackage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "value", "payment_method", "paypal_secure_element")

    /**
     * One Int adapter serves both cost and value. It reads through nextInt, which rejects a
     * fraction such as 1.5, or a number beyond the Int range, instead of truncating it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "cost")

    private val apiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod> = moshi.adapter(ApiPaymentMethod::class.java, emptySet(),
            "paymentMethod")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "paypalSecureElement")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ApiPurchasingCreditPackage").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPurchasingCreditPackage {
        var cost: Int? = null
        var value: Int? = null
        var paymentMethod: ApiPaymentMethod? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cost = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cost", "cost", reader)
                // A repeated key overwrites the earlier value, so {"cost": 1, "cost": 2} gives
                // cost 2.
                1 -> value = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value", "value", reader)
                2 -> paymentMethod = apiPaymentMethodAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                // An explicit null and a missing paypal_secure_element both leave the field null.
                3 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in the order cost, value, payment_method, so when several
        // are missing only the first is reported.
        return ApiPurchasingCreditPackage(
                cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
                value = value ?: throw Util.missingProperty("value", "value", reader),
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchasingCreditPackage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cost")
        intAdapter.toJson(writer, value_.cost)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("payment_method")
        apiPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
