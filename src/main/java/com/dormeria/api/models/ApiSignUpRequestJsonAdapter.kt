/*
 * Converts ApiSignUpRequest values to and from JSON, mapping snake_case keys to properties through
 * delegate adapters that Moshi supplies at construction. fromJson scans keys in any order into
 * local nullables. It fails at once on an explicit null for a required property and checks for
 * missing ones after the object closes. Only minimumAgeConfirmed may be null or absent. toJson
 * writes the six keys in the same order as the options list.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiSignUpRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSignUpRequest>() {
    /**
     * Indices returned by selectName follow this order, so the when branches in fromJson must stay
     * in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "first_name",
            "last_name",
            "terms_accepted",
            "minimum_age_confirmed",
            "email",
            "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "firstName")

    /**
     * Primitive boolean type, used for the required termsAccepted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "termsAccepted")

    /**
     * Boxed Boolean type, whose adapter maps a JSON null to null instead of failing as the
     * primitive one does.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "minimumAgeConfirmed")

    private val apiEmailAdapter: JsonAdapter<ApiEmail> =
        moshi.adapter<ApiEmail>(ApiEmail::class.java, emptySet(), "email")

    /**
     * Primitive int type for version; the reader rejects a value that is not an integer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "version")

    /**
     * Capacity 38 equals the string's length: 21 for the prefix with its parenthesis, 16 for
     * ApiSignUpRequest and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiSignUpRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): ApiSignUpRequest {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var email: ApiEmail? = null
        var version: Int? = null
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field throws a JsonDataException naming the
                // Kotlin property, the JSON key and the reader's path.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstName", "first_name", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastName", "last_name", reader)
                2 -> termsAccepted = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("termsAccepted", "terms_accepted", reader)
                // A null value and an absent key both leave minimumAgeConfirmed null, so the two
                // cases cannot be told apart after parsing.
                3 -> minimumAgeConfirmed = nullableBooleanAdapter.fromJson(reader)
                4 -> email = apiEmailAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("email", "email", reader)
                5 -> version = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName to consume the unknown key's value, including
                    // any nested structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here; for example, an object without
        // terms_accepted throws missingProperty for termsAccepted, while a missing
        // minimum_age_confirmed passes as null.
        return ApiSignUpRequest(
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name",
                    reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            termsAccepted = termsAccepted ?: throw Util.missingProperty("termsAccepted",
                    "terms_accepted", reader),
            minimumAgeConfirmed = minimumAgeConfirmed,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApiSignUpRequest?) {
        // Null is rejected instead of being written as JSON null, matching fromJson, which never
        // returns null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("terms_accepted")
        booleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("minimum_age_confirmed")
        // When this value is null, the key appears in the output only if the writer serializes
        // nulls.
        nullableBooleanAdapter.toJson(writer, value_.minimumAgeConfirmed)
        writer.name("email")
        apiEmailAdapter.toJson(writer, value_.email)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
