/*
 * Converts ApiMarketingResponse to and from JSON objects with Moshi. The constructor gets delegate
 * adapters for String, Instant and ApiAuthenticatedUser from the supplied Moshi, so that Moshi
 * must be able to supply an adapter for Instant. Reading collects each known key into a nullable
 * local and builds the object only after the closing brace is consumed. Writing emits the five
 * keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.time.Instant

class ApiMarketingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMarketingResponse>() {
    /**
     * The order of this list fixes the indices that selectName returns in fromJson, so reordering
     * it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
        "updated_at", "type", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Used by both timestamp fields.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
            emptySet(), "createdAt")

    private val apiAuthenticatedUserAdapter: JsonAdapter<ApiAuthenticatedUser> =
            moshi.adapter(ApiAuthenticatedUser::class.java, emptySet(), "user")

    /**
     * Capacity 42 equals the output length: 21 characters for the prefix, 20 for the class name
     * and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiMarketingResponse").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ApiMarketingResponse {
        var id: String? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var type: String? = null
        var user: ApiAuthenticatedUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. An
            // explicit JSON null fails at once rather than counting as absent.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    createdAt = instantAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdAt", "created_at", reader)
                }
                2 -> {
                    updatedAt = instantAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    user = apiAuthenticatedUserAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("user", "user", reader)
                }
                -1 -> {
                    // Unrecognized keys are consumed and dropped, so extra fields in the input
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five keys that never appeared raises missingProperty here, after the whole
        // object has been read.
        return ApiMarketingResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
                        reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at",
                        reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ApiMarketingResponse?) {
        // A null value is rejected here because this adapter only writes objects; nullSafe() gives
        // a wrapper that writes null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("user")
        apiAuthenticatedUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
