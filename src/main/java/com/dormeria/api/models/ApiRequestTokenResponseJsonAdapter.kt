/*
 * Converts ApiRequestTokenResponse to and from a JSON object with four string keys. Reading
 * collects values in local nullables while keys arrive in any order. It builds the object only
 * after the closing brace, so every key must be present and non-null. Writing emits the same keys
 * in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRequestTokenResponse>() {

    /**
     * The index order here drives the when branches below: 0 is id, 1 type, 2 token and 3 user_id,
     * and any other key selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "token", "user_id")

    /**
     * A single String adapter serves all four fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ApiRequestTokenResponse {
        var id: String? = null
        var type: String? = null
        var token: String? = null
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once rather than leaving the field unset, and a repeated
                // key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                3 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value, nested or not, are both consumed so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, and the first absent one in id, type, token,
        // user_id order is reported.
        return ApiRequestTokenResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRequestTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 45 fits exactly: 21 characters of prefix, 23 of the type name and one
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ApiRequestTokenResponse").append(')')
        }
    }
}
