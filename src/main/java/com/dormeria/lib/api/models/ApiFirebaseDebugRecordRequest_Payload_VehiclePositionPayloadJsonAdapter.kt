/*
 * Converts a VehiclePositionPayload to and from a JSON object with four required strings under
 * debug_id, encrypted_gcm, iv_gcm and tag_gcm. For three of them the JSON key differs from the
 * property name, so encrypted, iv and tag are read from and written to the _gcm keys. A single
 * String adapter handles all four values, and this class passes the strings through without
 * changing them. fromJson gathers the values in any order and builds the payload once the object
 * ends, while toJson writes them in the order of the options table.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseDebugRecordRequest_Payload_VehiclePositionPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload>() {

    /**
     * Option positions 0 to 3 are the branch numbers in fromJson. The keys written in toJson must
     * stay identical to these strings for the output to read back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "debug_id",
        "encrypted_gcm",
        "iv_gcm",
        "tag_gcm"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "debugId"
    )

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload {
        var debugId: String? = null
        var encrypted: String? = null
        var iv: String? = null
        var tag: String? = null
        reader.beginObject()
        // Each known key must carry a non-null string. An unknown key is skipped together with its
        // value, so extra fields do not cause a failure, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> debugId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "debugId",
                    "debug_id",
                    reader
                )

                1 -> encrypted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "encrypted",
                    "encrypted_gcm",
                    reader
                )

                2 -> iv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iv",
                    "iv_gcm",
                    reader
                )

                3 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tag",
                    "tag_gcm",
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
        // Missing keys are reported in argument order. For example, an object holding only
        // debug_id fails with missingProperty for encrypted and its key encrypted_gcm.
        return ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload(
            debugId = debugId ?: throw Util.missingProperty("debugId", "debug_id", reader),
            encrypted = encrypted ?: throw Util.missingProperty("encrypted", "encrypted_gcm", reader),
            iv = iv ?: throw Util.missingProperty("iv", "iv_gcm", reader),
            tag = tag ?: throw Util.missingProperty("tag", "tag_gcm", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        payload: ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload?
    ) {
        // Callers wrap this adapter with nullSafe() when a null payload must be written.
        if (payload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("debug_id")
        stringAdapter.toJson(writer, payload.debugId)
        writer.name("encrypted_gcm")
        stringAdapter.toJson(writer, payload.encrypted)
        writer.name("iv_gcm")
        stringAdapter.toJson(writer, payload.iv)
        writer.name("tag_gcm")
        stringAdapter.toJson(writer, payload.tag)
        writer.endObject()
    }

    /**
     * 82 is the exact length of the result: 21 for the prefix with its opening parenthesis, 60 for
     * the nested type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(")
            .append("ApiFirebaseDebugRecordRequest.Payload.VehiclePositionPayload").append(')')
    }
}
