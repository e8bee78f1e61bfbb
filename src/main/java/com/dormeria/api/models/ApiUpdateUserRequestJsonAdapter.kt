/*
 * Converts ApiUpdateUserRequest to and from a JSON object in which only version is required and
 * the other five keys are optional. The Int, String, ApiEmail and Boolean adapters are taken from
 * Moshi once and shared by reading and writing. firstName and lastName use the same string
 * adapter, and the two flags use the same Boolean adapter.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUpdateUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdateUserRequest>() {
    /**
     * A name's position in this list is the selectName index used in fromJson, from 0 for version
     * to 5 for analytics_tracking.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version",
            "first_name", "last_name", "email", "terms_accepted", "analytics_tracking")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "version")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val nullableApiEmailAdapter: JsonAdapter<ApiEmail> = moshi.adapter(ApiEmail::class.java,
            emptySet(), "email")

    /**
     * javaObjectType asks for the boxed Boolean, so the fields can hold null, which the primitive
     * type cannot.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "termsAccepted")

    /**
     * 42 is 21 prefix characters plus the 20-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiUpdateUserRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiUpdateUserRequest {
        var version: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: ApiEmail? = null
        var termsAccepted: Boolean? = null
        var tracking: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                // Optional fields keep whatever the adapter returns, so a JSON null and an absent
                // key both end up as null and cannot be told apart later.
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableApiEmailAdapter.fromJson(reader)
                4 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
                5 -> tracking = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only version is checked for absence; the optional fields are passed straight through.
        return ApiUpdateUserRequest(
                version = version ?: throw Util.missingProperty("version", "version",
                reader),
                firstName = firstName,
                lastName = lastName,
                email = email,
                termsAccepted = termsAccepted,
                tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdateUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        nullableApiEmailAdapter.toJson(writer, value_.email)
        writer.name("terms_accepted")
        nullableBooleanAdapter.toJson(writer, value_.termsAccepted)
        // The JSON key is analytics_tracking while the property is tracking, as set by the Json
        // annotation on the data class.
        writer.name("analytics_tracking")
        nullableBooleanAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }
}
