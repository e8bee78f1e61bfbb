/*
 * Reads and writes a client challenge object whose id and challenge are both required non-null
 * strings, sharing one String adapter. Reading accepts keys in any order, skips unknown keys and
 * builds the model once the object is closed. A null value fails at once, and a missing key fails
 * after the whole object has been read.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPhoneVerificationResponse_ClientChallengeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPhoneVerificationResponse.ClientChallenge>() {
    /**
     * Index 0 is id and 1 is challenge, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "challenge")
    /**
     * Serves both fields; the last argument only labels the lookup with id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse.ClientChallenge {
        reader.beginObject()
        var id: String? = null
        var challenge: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so name and value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }
                1 -> {
                    // Like id, a JSON null challenge fails immediately; a repeated key overwrites
                    // the earlier value, and a later null still throws.
                    challenge = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "challenge",
                            "challenge",
                            reader,
                        )
                }
            }
        }
        // Only after the object closes are absent fields reported: {"id":"a"} reads through, then
        // throws for challenge.
        reader.endObject()
        return ApiPhoneVerificationResponse.ClientChallenge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            challenge = challenge ?: throw Util.missingProperty(
                "challenge",
                "challenge",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        challenge: ApiPhoneVerificationResponse.ClientChallenge?,
    ) {
        // Refuses a null value; callers must wrap with nullSafe() to write null.
        if (challenge == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, challenge.id)
        writer.name("challenge")
        stringAdapter.toJson(writer, challenge.challenge)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 66 is the exact length: 21 for the prefix, 44 for the class name, 1 for ')'.
        return buildString(66) {
            append("GeneratedJsonAdapter(")
            append("ApiPhoneVerificationResponse.ClientChallenge")
            append(')')
        }
    }
}
