/*
 * Converts ApiLogPayAccountRequest.Person to and from JSON, with forename, surname and birth
 * mapped onto firstName, lastName and dateOfBirth. All four fields are required. Gender goes
 * through the Gender adapter that Moshi supplies, and the rest go through one shared String
 * adapter. The birth value stays a plain string, so no date format is checked here. Unknown keys
 * are skipped on read, and writing uses the options order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLogPayAccountRequest_PersonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiLogPayAccountRequest.Person>() {
    /**
     * Branch numbers in fromJson follow this order: gender 0, forename 1, surname 2, birth 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gender", "forename", "surname",
        "birth"
    )

    private val genderAdapter: JsonAdapter<ApiLogPayAccountRequest.Person.Gender> =
        moshi.adapter(ApiLogPayAccountRequest.Person.Gender::class.java, emptySet(), "gender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ApiLogPayAccountRequest.Person").append(')') }

    override fun fromJson(reader: JsonReader): ApiLogPayAccountRequest.Person {
        var gender: ApiLogPayAccountRequest.Person.Gender? = null
        var firstName: String? = null
        var lastName: String? = null
        var dateOfBirth: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys fails at once with unexpectedNull; a
                // repeated key keeps its last value.
                0 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                    "gender", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "forename", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "surname", reader)
                3 -> dateOfBirth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOfBirth", "birth", reader)
                -1 -> {
                    // skipName before skipValue drops the unmatched key and its full value, which
                    // keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys surface here, after endObject. For example, an object without birth throws
        // missingProperty naming dateOfBirth and birth.
        return ApiLogPayAccountRequest.Person(
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "forename", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "surname", reader),
            dateOfBirth = dateOfBirth ?: throw Util.missingProperty("dateOfBirth", "birth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiLogPayAccountRequest.Person?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        genderAdapter.toJson(writer, value.gender)
        writer.name("forename")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("surname")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("birth")
        stringAdapter.toJson(writer, value.dateOfBirth)
        writer.endObject()
    }
}
