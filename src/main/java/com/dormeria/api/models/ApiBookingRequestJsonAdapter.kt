/*
 * Reads and writes ApiBookingRequest as a JSON object with the keys "ride_version",
 * "payment_method" and "paypal_secure_element", handing each value to a Moshi adapter for its
 * type. Only ride_version is required: fromJson throws if it is absent or null. The other two stay
 * null when they are missing. toJson writes all three names in the same order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBookingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBookingRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ride_version", "payment_method",
            "paypal_secure_element")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "rideVersion")

    private val nullableApiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod?> =
            moshi.adapter<ApiPaymentMethod?>(ApiPaymentMethod::class.java, emptySet(),
            "paymentMethod")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "paypalSecureElement")

    /**
     * The capacity 39 is the length of "GeneratedJsonAdapter(ApiBookingRequest)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiBookingRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiBookingRequest {
        var rideVersion: Int? = null
        var paymentMethod: ApiPaymentMethod? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rideVersion = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // paymentMethod null, and the two cases cannot be told apart after parsing.
                1 -> paymentMethod = nullableApiPaymentMethodAdapter.fromJson(reader)
                2 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ride_version":3} yields ApiBookingRequest(3, null, null), while
        // {"payment_method":null} throws because ride_version is missing.
        return ApiBookingRequest(
                rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion",
                        "ride_version", reader),
                paymentMethod = paymentMethod,
                paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBookingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        writer.name("payment_method")
        // Null properties are passed to the nullable adapters rather than skipped, so the name is
        // written before each value either way.
        nullableApiPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
