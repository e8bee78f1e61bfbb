/*
 * Converts ApiPurchaseTicketingProductRequest to and from a JSON object with Moshi, mapping
 * snake_case keys to its properties. fromJson reads keys in any order into local nullable
 * variables, then builds the object, throwing if either option list or the payment method is
 * absent or null. toJson writes all five keys in a fixed order. The delegate adapters are built
 * once from the Moshi instance and shared by fields of the same type: one nullable String adapter
 * serves both string keys, and one list adapter serves both option lists.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ApiPurchaseTicketingProductRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPurchaseTicketingProductRequest>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; for example "payment_method" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ride_id", "purchase_options",
            "redemption_options", "payment_method", "paypal_secure_element")

    /**
     * A nullable String adapter returns null for a JSON null without error, which is why the
     * branches using it have no unexpectedNull check.
     */
    private val rideIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rideId")

    /**
     * A List type parameterized with Option, so Moshi builds a collection adapter that hands each
     * element to the Option adapter.
     */
    private val purchaseOptionsAdapter: JsonAdapter<List<ApiPurchaseTicketingProductRequest.Option>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiPurchaseTicketingProductRequest.Option::class.java), emptySet(), "purchaseOptions")

    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiPurchaseTicketingProductRequest"})"
    }

    override fun fromJson(reader: JsonReader): ApiPurchaseTicketingProductRequest {
        reader.beginObject()
        var rideId: String? = null
        var purchaseOptions: List<ApiPurchaseTicketingProductRequest.Option>? = null
        var redemptionOptions: List<ApiPurchaseTicketingProductRequest.Option>? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> rideId = rideIdAdapter.fromJson(reader)
                // An explicit JSON null for a required list fails here at once, naming both the
                // Kotlin property and the JSON key.
                1 -> purchaseOptions = purchaseOptionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchaseOptions",
                        "purchase_options", reader)
                2 -> redemptionOptions = purchaseOptionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("redemptionOptions",
                        "redemption_options", reader)
                3 -> paymentMethod = paymentMethodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                // Reuses the ride id adapter, since both fields are nullable strings.
                4 -> paypalSecureElement = rideIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails only after the whole object is read; a
        // duplicated key keeps its last value.
        return ApiPurchaseTicketingProductRequest(
                rideId = rideId,
                purchaseOptions = purchaseOptions ?: throw Util.missingProperty("purchaseOptions",
                        "purchase_options", reader),
                redemptionOptions = redemptionOptions ?: throw Util.missingProperty("redemptionOptions",
                        "redemption_options", reader),
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
                        "payment_method", reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchaseTicketingProductRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_id")
        // A null rideId goes to the writer as a null value; whether the key then appears depends
        // on the writer's serializeNulls setting.
        rideIdAdapter.toJson(writer, value_.rideId)
        writer.name("purchase_options")
        purchaseOptionsAdapter.toJson(writer, value_.purchaseOptions)
        writer.name("redemption_options")
        purchaseOptionsAdapter.toJson(writer, value_.redemptionOptions)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        rideIdAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
