/*
 * Maps ApiBookingRequest to and from JSON with snake_case keys. Only ride_version is enforced: a
 * null value or a missing key throws, while the other three fields fall back to null when absent
 * and keep whatever their adapter returns when present. One String adapter serves both solution_id
 * and paypal_secure_element, and the nested payment_method object goes to the adapter Moshi
 * resolves for ApiPaymentMethodRequest.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ApiBookingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBookingRequest>() {

    /**
     * Index order here must match the when branches in fromJson: ride_version is 0 through
     * paypal_secure_element at 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride_version",
        "solution_id",
        "payment_method",
        "paypal_secure_element"
    )

    private val rideVersionAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rideVersion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "solutionId")

    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> =
        moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    override fun fromJson(reader: JsonReader): ApiBookingRequest {
        var rideVersion: Int? = null
        var solutionId: String? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> rideVersion = this.rideVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rideVersion",
                    "ride_version",
                    reader
                )

                // There is no null check on the three optional keys, so
                // {"ride_version":2,"solution_id":null} yields rideVersion 2 with every other
                // field null.
                1 -> solutionId = this.stringAdapter.fromJson(reader)
                2 -> paymentMethod = this.paymentMethodAdapter.fromJson(reader)
                3 -> paypalSecureElement = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the four options are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ApiBookingRequest(
            rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
            solutionId = solutionId,
            paymentMethod = paymentMethod,
            paypalSecureElement = paypalSecureElement
        )
    }

    /**
     * All four names are written in a fixed order, with each nullable value passed to its adapter
     * as is.
     */
    override fun toJson(writer: JsonWriter, value_: ApiBookingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ride_version")
        this.rideVersionAdapter.toJson(writer, value_.rideVersion)

        writer.name("solution_id")
        this.stringAdapter.toJson(writer, value_.solutionId)

        writer.name("payment_method")
        this.paymentMethodAdapter.toJson(writer, value_.paymentMethod)

        writer.name("paypal_secure_element")
        this.stringAdapter.toJson(writer, value_.paypalSecureElement)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiBookingRequest"})"
    }
}
