/*
 * Serializes ApiRideInquiryRequest as a JSON object with product_id, origin and destination.
 * fromJson reads product_id through a String adapter and both locations through one Location
 * adapter obtained from Moshi, skipping unknown keys. All three keys must be present and non-null.
 * toJson writes the keys in that same order and hands each nested object to the Location adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideInquiryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideInquiryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "origin", "destination")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * Shared by origin and destination; the rules for fields inside a nested object belong to
     * whichever Location adapter Moshi returns.
     */
    private val locationAdapter: JsonAdapter<ApiRideInquiryRequest.Location> =
        moshi.adapter(ApiRideInquiryRequest.Location::class.java, emptySet(), "origin")

    override fun fromJson(reader: JsonReader): ApiRideInquiryRequest? {
        var productId: String? = null
        var origin: ApiRideInquiryRequest.Location? = null
        var destination: ApiRideInquiryRequest.Location? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productId = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "product_id", reader))
                // A JSON null for origin or destination fails here, even though each field inside
                // a Location may be null.
                1 -> origin = (locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader))
                2 -> destination = (locationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destination", "destination", reader))
            }
        }
        reader.endObject()
        // Missing keys are checked in the order product_id, origin, destination, so the first
        // absent one is the one reported.
        return ApiRideInquiryRequest(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiRideInquiryRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("origin")
        locationAdapter.toJson(writer, value.origin)
        writer.name("destination")
        locationAdapter.toJson(writer, value.destination)
        writer.endObject()
    }

    /**
     * 43 = 21 prefix characters + 21 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiRideInquiryRequest").append(')')
    }
}
