/*
 * Converts ApiRideInquiryRequest to and from a JSON object holding product_id as a string, and
 * origin and destination as nested Location objects. Values are gathered as keys arrive in any
 * order. The object is built only after the closing brace, so all three keys are required and none
 * may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideInquiryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideInquiryRequest>() {

    /**
     * Index 0 is product_id, 1 origin and 2 destination, and unmatched keys select -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "origin", "destination")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Origin and destination share this adapter, so both ends use the same Location JSON shape.
     */
    private val locationAdapter: JsonAdapter<ApiRideInquiryRequest.Location> =
        moshi.adapter(ApiRideInquiryRequest.Location::class.java, emptySet(), "origin")

    override fun fromJson(reader: JsonReader): ApiRideInquiryRequest {
        var productId: String? = null
        var origin: ApiRideInquiryRequest.Location? = null
        var destination: ApiRideInquiryRequest.Location? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "product_id", reader)
                // The Location adapter consumes the whole nested object before the loop reads the
                // next key.
                1 -> origin = locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader)
                2 -> destination = locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination", "destination", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values, including nested
                    // objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, in product_id, origin, destination order, so the error
        // names the first missing key.
        return ApiRideInquiryRequest(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("origin")
        locationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        locationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21 characters of prefix, 21 of the type name and the closing
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ApiRideInquiryRequest").append(')')
        }
    }
}
