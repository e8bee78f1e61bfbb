/*
 * Maps ApiLogPayAccountRequest.Person to and from a JSON object with the keys gender, forename,
 * surname and birth. The gender value goes through an adapter for the nested Gender type, while
 * the three text fields share one String adapter. fromJson gathers values during the key loop and
 * requires all four once the object closes. toJson writes them back under the same keys in the
 * same order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiLogPayAccountRequest_PersonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiLogPayAccountRequest.Person>() {
    /**
     * Positions 0 to 3 select the branches in fromJson, so this list and the when must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "forename", "surname", "birth")

    private val genderAdapter: JsonAdapter<ApiLogPayAccountRequest.Person.Gender> =
        moshi.adapter(ApiLogPayAccountRequest.Person.Gender::class.java, emptySet(), "gender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): ApiLogPayAccountRequest.Person {
        var gender: ApiLogPayAccountRequest.Person.Gender? = null
        var firstName: String? = null
        var lastName: String? = null
        // The birth value is kept as a plain string, and no date format is checked here.
        var dateOfBirth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Explicit nulls are rejected per key; for example, "forename": null fails with an
                // error naming firstName and forename.
                0 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "forename", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "surname", reader)
                3 -> dateOfBirth = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateOfBirth", "birth", reader)
            }
        }
        reader.endObject()
        // Presence is checked in argument order, so the first missing key among gender, forename,
        // surname and birth is the one reported.
        return ApiLogPayAccountRequest.Person(gender = gender ?: throw Util.missingProperty("gender",
                "gender", reader), firstName = firstName ?: throw Util.missingProperty("firstName",
                "forename", reader), lastName = lastName ?: throw Util.missingProperty("lastName",
                "surname", reader), dateOfBirth = dateOfBirth ?: throw Util.missingProperty(
                "dateOfBirth", "birth", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiLogPayAccountRequest.Person?
    ) {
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

    /**
     * 52 is 21 for the prefix, plus 30 for ApiLogPayAccountRequest.Person, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ApiLogPayAccountRequest.Person")
            .append(')')
    }
}
