/*
 * Serializes ApiRideRequest to JSON and parses it back, using adapters for String, two
 * element-typed lists and locations that are fetched from Moshi once per adapter instance. Parsing
 * stores each recognised key in a nullable local and skips unknown ones. The request is built
 * after the object closes, and every field must be present and non-null. Writing emits the five
 * keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ApiRideRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideRequest>() {
    /**
     * The indices 0 to 4 that selectName returns follow this order, so the when in fromJson must
     * match it.
     */
    private val options: Options = Options.of("product_id", "passengers", "options", "origin",
            "destination")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    /**
     * Types.newParameterizedType builds List<ApiPassengerSelectionRequest>, so Moshi resolves a
     * list adapter that reads each element with the adapter for that element type.
     */
    private val passengersListAdapter: JsonAdapter<List<ApiPassengerSelectionRequest>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiPassengerSelectionRequest::class.java), emptySet(), "passengers")

    private val optionsListAdapter: JsonAdapter<List<ApiOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiOption::class.java), emptySet(),
            "options")

    /**
     * Origin and destination share this adapter, so the name origin given at lookup applies to
     * both.
     */
    private val locationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java,
            emptySet(), "origin")

    override fun fromJson(reader: JsonReader): ApiRideRequest? {
        var productId: String? = null
        var passengers: List<ApiPassengerSelectionRequest>? = null
        var options: List<ApiOption>? = null
        var origin: ApiLocation? = null
        var destination: ApiLocation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The this. prefix is needed because the local named options, declared above for the
            // parsed list, shadows the field that holds the key names.
            when (reader.selectName(this.options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "product_id", reader)
                1 -> passengers = passengersListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengers",
                        "passengers", reader)
                // Error messages for this field use options_ as the property name and options as
                // the JSON key.
                2 -> options = optionsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                        "options", reader)
                3 -> origin = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
                        reader)
                4 -> destination = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
                        "destination", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so a body missing both product_id and origin reports
        // product_id.
        return ApiRideRequest(
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
                options = options ?: throw Util.missingProperty("options_", "options", reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination = destination ?: throw Util.missingProperty("destination", "destination", reader)
        )
    }

    /**
     * A null request throws; wrapping with nullSafe() is how to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRideRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("passengers")
        passengersListAdapter.toJson(writer, value_.passengers)
        writer.name("options")
        // Lists are written through their adapters, so an empty list becomes [] and the key is
        // still present.
        optionsListAdapter.toJson(writer, value_.options)
        writer.name("origin")
        locationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        locationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }

    /**
     * The capacity is 36: 21 + 14 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiRideRequest").append(')')
    }
}
