/*
 * Converts ApiClientChallengeRequest to and from a JSON object with two required string keys,
 * solution and nonce. One String adapter serves both keys. fromJson fills two nullable locals in
 * whatever order the keys arrive and builds the request once the object closes, while toJson
 * always writes solution before nonce.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientChallengeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientChallengeRequest>() {
    /**
     * Index 0 is solution and 1 is nonce, and the when branches rely on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("solution", "nonce")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "solution")

    override fun fromJson(reader: JsonReader): ApiClientChallengeRequest {
        var solution: String? = null
        var nonce: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    solution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "solution",
                        "solution",
                        reader,
                    )
                }

                1 -> {
                    // A JSON null for nonce throws here immediately instead of waiting for the
                    // missing-property check after the loop.
                    nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nonce",
                        "nonce",
                        reader,
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an empty object reports solution as
        // missing, not nonce.
        return ApiClientChallengeRequest(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
        )
    }

    override fun toJson(writer: JsonWriter, apiClientChallengeRequest: ApiClientChallengeRequest?) {
        if (apiClientChallengeRequest == null) {
            // Null input throws; use nullSafe on this adapter for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("solution")
        stringAdapter.toJson(writer, apiClientChallengeRequest.solution)

        writer.name("nonce")
        stringAdapter.toJson(writer, apiClientChallengeRequest.nonce)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiClientChallengeRequest)"
    }
}
