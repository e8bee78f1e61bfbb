/*
 * Converts ApiFirebaseDebugRecordRequest to and from a JSON object with a path string and a
 * payload object. Reading collects both values by their option index and builds the request only
 * after the object closes, failing if either value is null or absent. Writing always emits path
 * first and payload second. The payload itself is read and written by whichever adapter Moshi
 * supplies for the Payload type.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseDebugRecordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFirebaseDebugRecordRequest>() {

    /**
     * Index 0 is path and index 1 is payload, matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "path",
        "payload"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "path"
    )

    private val payloadAdapter: JsonAdapter<ApiFirebaseDebugRecordRequest.Payload> = moshi.adapter(
        ApiFirebaseDebugRecordRequest.Payload::class.java,
        emptySet(),
        "payload"
    )

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): ApiFirebaseDebugRecordRequest {
        var path: String? = null
        var payload: ApiFirebaseDebugRecordRequest.Payload? = null
        reader.beginObject()
        // A null value for either key fails immediately. Unknown keys are skipped together with
        // their values, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "path",
                    "path",
                    reader
                )

                1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payload",
                    "payload",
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
        // For example, {"path":"x"} with no payload gets through the loop and then throws
        // missingProperty for payload here.
        return ApiFirebaseDebugRecordRequest(
            path = path ?: throw Util.missingProperty("path", "path", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiFirebaseDebugRecordRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, request.path)
        writer.name("payload")
        payloadAdapter.toJson(writer, request.payload)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the result: 21 for the prefix with its opening parenthesis, 29 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ApiFirebaseDebugRecordRequest").append(')')
    }
}
