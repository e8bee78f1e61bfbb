/*
 * Converts a RidePayload to and from a JSON object holding three required strings under
 * updated_at, randomized_value and debug_id. A single String adapter serves all three properties,
 * so the label passed when it is looked up does not limit which property it handles. fromJson
 * fills three locals in whatever order the keys arrive and constructs the payload after endObject.
 * toJson always writes the keys in the order of the options table.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseDebugRecordRequest_Payload_RidePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFirebaseDebugRecordRequest.Payload.RidePayload>() {

    /**
     * The branch numbers in fromJson are these positions: 0 for updated_at, 1 for randomized_value
     * and 2 for debug_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "updated_at",
        "randomized_value",
        "debug_id"
    )

    /**
     * This adapter is shared by every property of this type, since all three are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "updatedAt"
    )

    override fun fromJson(reader: JsonReader): ApiFirebaseDebugRecordRequest.Payload.RidePayload {
        var updatedAt: String? = null
        var randomizedValue: String? = null
        var debugId: String? = null
        reader.beginObject()
        // Keys may arrive in any order. A JSON null for a known key throws unexpectedNull
        // immediately, naming both the property and its JSON key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt",
                    "updated_at",
                    reader
                )

                1 -> randomizedValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "randomizedValue",
                    "randomized_value",
                    reader
                )

                2 -> debugId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "debugId",
                    "debug_id",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is caught here. Because the arguments are evaluated in order, an object
        // missing both updated_at and debug_id reports updated_at.
        return ApiFirebaseDebugRecordRequest.Payload.RidePayload(
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            randomizedValue = randomizedValue ?: throw Util.missingProperty(
                "randomizedValue",
                "randomized_value",
                reader
            ),
            debugId = debugId ?: throw Util.missingProperty("debugId", "debug_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, payload: ApiFirebaseDebugRecordRequest.Payload.RidePayload?) {
        if (payload == null) {
            // This adapter cannot write null directly, so callers wrap it with nullSafe() to write
            // a null payload.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated_at")
        stringAdapter.toJson(writer, payload.updatedAt)
        writer.name("randomized_value")
        stringAdapter.toJson(writer, payload.randomizedValue)
        writer.name("debug_id")
        stringAdapter.toJson(writer, payload.debugId)
        writer.endObject()
    }

    /**
     * 71 is the exact length of the result: 21 for the prefix, 49 for the nested type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest.Payload.RidePayload").append(')')
    }
}
