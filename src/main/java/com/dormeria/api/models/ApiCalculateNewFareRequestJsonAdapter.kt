/*
 * Reads and writes ApiCalculateNewFareRequest as a JSON object whose only member, passengers, goes
 * through a list adapter for ApiPassengerSelectionRequest. Parsing ignores every other member and
 * fails if passengers is missing or JSON null. Writing always emits just that one member.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiCalculateNewFareRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiCalculateNewFareRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("passengers")

    private val listOfApiPassengerSelectionRequestAdapter: JsonAdapter<List<ApiPassengerSelectionRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiPassengerSelectionRequest::class.java), emptySet(), "passengers")

    /**
     * 48 is the exact length of "GeneratedJsonAdapter(" (21), "ApiCalculateNewFareRequest" (26)
     * and ")" (1).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ApiCalculateNewFareRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiCalculateNewFareRequest {
        reader.beginObject()
        var passengers: List<ApiPassengerSelectionRequest>? = null
        // If passengers appears twice, the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> passengers = listOfApiPassengerSelectionRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                -1 -> { // Unknown name, skip it.
                    // selectName left the unknown name unread, so the name is skipped first and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty list passes; only an absent member reaches the missingProperty exception.
        return ApiCalculateNewFareRequest(
            passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCalculateNewFareRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengers")
        listOfApiPassengerSelectionRequestAdapter.toJson(writer, value_.passengers)
        writer.endObject()
    }
}
