/*
 * Maps ApiCalculateNewFareRequest to and from a JSON object whose single required key, passengers,
 * holds an array of ApiPassengerSelectionRequest items. The list is handled by a Moshi adapter
 * built for the parameterized List type, so each element goes through whatever adapter Moshi has
 * for ApiPassengerSelectionRequest. Unknown keys are skipped on read, and writing a null request
 * throws.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiCalculateNewFareRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCalculateNewFareRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "passengers",
    )

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java lookup
     * would lose to erasure.
     */
    private val passengersAdapter: JsonAdapter<List<ApiPassengerSelectionRequest>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiPassengerSelectionRequest::class.java),
        emptySet(),
        "passengers",
    )

    override fun fromJson(reader: JsonReader): ApiCalculateNewFareRequest {
        var passengers: List<ApiPassengerSelectionRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // passengers
                    passengers = passengersAdapter.fromJson(reader)
                    // Only a null list is rejected here; an empty array [] passes and yields an
                    // empty passengers list.
                    if (passengers == null) {
                        throw Util.unexpectedNull("passengers", "passengers", reader)
                    }
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return ApiCalculateNewFareRequest(
            passengers = passengers
                ?: throw Util.missingProperty("passengers", "passengers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCalculateNewFareRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengers")
        passengersAdapter.toJson(writer, value_.passengers)
        writer.endObject()
    }

    /**
     * Capacity 48 equals 21 + 26 + 1 characters of the three appended pieces.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ApiCalculateNewFareRequest").append(')')
    }
}
