/*
 * Reads and writes ApiSignUpRequest as a JSON object through Moshi's streaming API. The delegate
 * adapters are created once from the supplied Moshi and shared by both directions. fromJson
 * collects each recognised key into a nullable local and skips unknown keys. After the object
 * closes it builds the request and fails on any missing required field. toJson writes all six keys
 * in declaration order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSignUpRequest>() {
    /**
     * Positions in this list are the indexes selectName returns and must match the when branches,
     * e.g. "email" is 4 and "version" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name", "terms_accepted", "minimum_age_confirmed",
            "email", "version")
    /**
     * Serves both first_name and last_name, since both are non-null strings.
     */
    private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "firstName")
    private val termsAcceptedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "termsAccepted")
    /**
     * Uses the boxed Boolean type so the optional minimum_age_confirmed can hold null, unlike the
     * primitive adapter used for terms_accepted.
     */
    private val minimumAgeConfirmedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "minimumAgeConfirmed")
    private val emailAdapter: JsonAdapter<ApiEmail> = moshi.adapter(ApiEmail::class.java, emptySet(),
            "email")
    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "version")

    override fun fromJson(reader: JsonReader): ApiSignUpRequest {
        var firstName: String? = null
        var lastName: String? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var email: ApiEmail? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once for required fields; a repeated key just
                    // overwrites the earlier value.
                    firstName = this.firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "first_name", reader)
                }
                1 -> {
                    lastName = this.firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "last_name", reader)
                }
                2 -> {
                    termsAccepted = this.termsAcceptedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAccepted",
                            "terms_accepted", reader)
                }
                3 -> {
                    // Optional: an absent key and a JSON null both leave this null, and nothing
                    // checks it later.
                    minimumAgeConfirmed = this.minimumAgeConfirmedAdapter.fromJson(reader)
                }
                4 -> {
                    email = this.emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                5 -> {
                    version = this.versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so the first missing required key is the one reported;
        // with last_name and email both absent, the error names lastName.
        val result = ApiSignUpRequest(
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                termsAccepted = termsAccepted ?: throw Util.missingProperty("termsAccepted", "terms_accepted",
                        reader),
                minimumAgeConfirmed = minimumAgeConfirmed,
                email = email ?: throw Util.missingProperty("email", "email", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ApiSignUpRequest?) {
        // A null request is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        this.firstNameAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        this.firstNameAdapter.toJson(writer, value.lastName)
        writer.name("terms_accepted")
        this.termsAcceptedAdapter.toJson(writer, value.termsAccepted)
        writer.name("minimum_age_confirmed")
        this.minimumAgeConfirmedAdapter.toJson(writer, value.minimumAgeConfirmed)
        writer.name("email")
        this.emailAdapter.toJson(writer, value.email)
        writer.name("version")
        this.versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(38)
        builder.append("GeneratedJsonAdapter(").append("ApiSignUpRequest").append(')')
        return builder.toString()
    }
}
