/*
 * Maps ApiRequestTokenResponse to and from a JSON object whose four keys are all required strings.
 * One String adapter handles every field. fromJson gathers values by key index, skips unknown
 * keys, rejects explicit nulls immediately and rejects missing keys once the object ends. toJson
 * writes id, type, token and user_id in that order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRequestTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "token", "user_id")
    /**
     * Although it is fetched under the name id, this adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ApiRequestTokenResponse? {
        var id: String? = null
        var type: String? = null
        var token: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any of these keys fails at once, before the rest of the object
                // is read, so a partial object is never produced.
                0 -> id = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> type = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader))
                2 -> token = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader))
                3 -> userId = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader))
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so when both token and user_id are absent
        // the error names token.
        return ApiRequestTokenResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiRequestTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * 45 = 21 prefix characters + 23 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiRequestTokenResponse").append(')')
    }
}
