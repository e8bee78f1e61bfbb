/*
 * Serializes ApiCancellationRequest to and from JSON with the keys ride_version, code and
 * cancellation_statement_id. fromJson loops over the keys in any order and requires rideVersion to
 * be present and non-null. The two string properties may stay null or be absent. toJson writes all
 * three keys in that order and refuses a null request.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCancellationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCancellationRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride_version",
        "code",
        "cancellation_statement_id",
    )

    /**
     * Int::class.javaPrimitiveType asks Moshi for the adapter of the primitive int rather than the
     * boxed Integer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "rideVersion",
    )

    /**
     * Shared by code and cancellationStatementId. Neither is null-checked, so whatever the adapter
     * returns, null included, is kept.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    override fun fromJson(reader: JsonReader): ApiCancellationRequest {
        var rideVersion: Int? = null
        var code: String? = null
        var cancellationStatementId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // rideVersion
                    rideVersion = intAdapter.fromJson(reader)
                    if (rideVersion == null) {
                        throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                    }
                }
                1 -> {
                    // code
                    code = stringAdapter.fromJson(reader)
                }
                2 -> {
                    // cancellationStatementId
                    cancellationStatementId = stringAdapter.fromJson(reader)
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // An absent code or cancellation_statement_id key leaves that property null, whereas a
        // missing ride_version throws. For example, {"ride_version":3} yields rideVersion 3 with
        // both strings null.
        return ApiCancellationRequest(
            rideVersion = rideVersion
                ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
            code = code,
            cancellationStatementId = cancellationStatementId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCancellationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        // The name is written even when the value is null; the writer's own null handling then
        // decides what appears in the output.
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("cancellation_statement_id")
        stringAdapter.toJson(writer, value_.cancellationStatementId)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiCancellationRequest").append(')')
    }
}
