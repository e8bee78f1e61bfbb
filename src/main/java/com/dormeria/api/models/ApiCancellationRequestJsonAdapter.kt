/*
 * Converts an ApiCancellationRequest to and from a JSON object with the keys ride_version, code
 * and cancellation_statement_id. fromJson reads the keys in any order into local nullable
 * variables and skips keys it does not know. It then builds the object, and only ride_version must
 * be present. toJson always writes all three keys in a fixed order. Both directions share the
 * options table and pass each value to an adapter taken from the Moshi instance in the
 * constructor.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCancellationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCancellationRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the when branches below: 0 is ride_version, 1 is code and 2 is cancellation_statement_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ride_version", "code", "cancellation_statement_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rideVersion")
    /**
     * One nullable adapter serves both optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiCancellationRequest {
        reader.beginObject()
        var rideVersion: Int? = null
        var code: String? = null
        var cancellationStatementId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here. A key that is absent entirely is caught
                // later, when the object is built.
                0 -> rideVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideVersion",
                    "ride_version", reader)
                // Null and a missing key both leave code as null. If a key appears twice, the
                // later value overwrites the earlier one.
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> cancellationStatementId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its value must be consumed so that the next loop
                    // pass starts at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"X"} fails with missingProperty, while {"ride_version":3} yields
        // code and cancellationStatementId as null.
        return ApiCancellationRequest(
            rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
            code = code,
            cancellationStatementId = cancellationStatementId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCancellationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        writer.name("code")
        // Whether a null code is written as null or the key is dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("cancellation_statement_id")
        nullableStringAdapter.toJson(writer, value_.cancellationStatementId)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 characters of prefix, plus 22 for the type name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiCancellationRequest").append(')')
    }
}
