/*
 * Converts ApiRideRequest to and from a JSON object with snake_case keys, using Moshi's streaming
 * reader and writer. The constructor fetches one delegate adapter per field type from the Moshi
 * instance, and the same location adapter serves both origin and destination. fromJson matches
 * each key against a prebuilt options table, stores values in nullable locals and builds the
 * request only after the object has been fully read. toJson writes the five keys in a fixed order
 * through the same delegates.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideRequest>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 4
     * branches in fromJson; reordering one without the other puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id",
            "passengers", "storage_spaces", "origin", "destination")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")
    private val listOfApiPassengerSelectionRequestAdapter:
            JsonAdapter<List<ApiPassengerSelectionRequest>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ApiPassengerSelectionRequest::class.java), emptySet(), "passengers")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "storageSpaces")
    private val apiLocationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java,
            emptySet(), "origin")

    override fun toString(): String = StringBuilder(36).apply {
        append("GeneratedJsonAdapter(").append("ApiRideRequest").append(')')
    }.toString()

    /**
     * A repeated key overwrites its local, so the last occurrence wins. An explicit JSON null for
     * any key throws unexpectedNull at once, while an absent key throws missingProperty only after
     * the whole object is read; for example, {"product_id":"p","passengers":[]} fails on
     * storageSpaces.
     */
    override fun fromJson(reader: JsonReader): ApiRideRequest {
        reader.beginObject()

        var productId: String? = null
        var passengers: List<ApiPassengerSelectionRequest>? = null
        var storageSpaces: Int? = null
        var origin: ApiLocation? = null
        var destination: ApiLocation? = null

        while (reader.hasNext()) {
            // A name that is not in options yields -1.
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "product_id", reader)
                1 -> passengers = listOfApiPassengerSelectionRequestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("passengers", "passengers", reader)
                2 -> storageSpaces = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storageSpaces", "storage_spaces", reader)
                3 -> origin = apiLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "origin", "origin", reader)
                4 -> destination = apiLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "destination", "destination", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's whole value, including nested objects
                    // or arrays, so the next loop pass starts at a name.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the required-field checks leaves the reader past the closing
        // brace before any missing-property error is raised.
        reader.endObject()
        // The checks run in argument order, so when several keys are missing only the first of
        // productId, passengers, storageSpaces, origin and destination is reported.
        return ApiRideRequest(
                productId = productId ?: throw Util.missingProperty("productId", "product_id",
                        reader),
                passengers = passengers ?: throw Util.missingProperty("passengers", "passengers",
                        reader),
                storageSpaces = storageSpaces ?: throw Util.missingProperty("storageSpaces",
                        "storage_spaces", reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                destination = destination ?: throw Util.missingProperty("destination",
                        "destination", reader)
        )
    }

    /**
     * Output keys always follow this fixed order, whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRideRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("passengers")
        listOfApiPassengerSelectionRequestAdapter.toJson(writer, value_.passengers)
        writer.name("storage_spaces")
        intAdapter.toJson(writer, value_.storageSpaces)
        writer.name("origin")
        apiLocationAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        apiLocationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }
}
