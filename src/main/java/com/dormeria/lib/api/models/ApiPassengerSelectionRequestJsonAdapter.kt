/*
 * Converts ApiPassengerSelectionRequest to and from a JSON object. type and options are required,
 * while first_name and last_name are optional. Reading takes the keys in any order into nullable
 * locals, skips unknown keys and checks the required ones only after the object ends. Each options
 * element is handled by the ApiOption adapter that Moshi supplies for List<ApiOption>.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiPassengerSelectionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPassengerSelectionRequest>() {

    /**
     * The indices 0 to 3 in fromJson follow this order: type, options, first_name, last_name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "options", "first_name", "last_name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * The parameterized List<ApiOption> type lets Moshi build a list adapter that delegates each
     * element to the ApiOption adapter.
     */
    private val optionsAdapter: JsonAdapter<List<ApiOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiOption::class.java,
            ),
            emptySet(),
            "options",
        )
    /**
     * A single nullable String adapter serves both name keys, because their handling is identical.
     */
    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): ApiPassengerSelectionRequest {
        reader.beginObject()
        var type: String? = null
        var options_: List<ApiOption>? = null
        var firstName: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                // An empty JSON array passes this check and gives an empty list; only an explicit
                // null is rejected here.
                1 ->
                    options_ = optionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options_", "options", reader)

                // A missing key and an explicit null both leave the name null, since neither name
                // branch checks for null.
                2 ->
                    firstName = nameAdapter.fromJson(reader)

                3 ->
                    lastName = nameAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If options never appeared, the missing-property error is thrown here, after the whole
        // object has been consumed.
        return ApiPassengerSelectionRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            options = options_
                ?: throw Util.missingProperty("options_", "options", reader),
            firstName = firstName,
            lastName = lastName,
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiPassengerSelectionRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, request.type)
        writer.name("options")
        // The list is written as a JSON array, with each ApiOption written as an object holding
        // slug and value.
        optionsAdapter.toJson(writer, request.options)
        // The name keys are written in snake_case to match the options table, even though the
        // Kotlin properties are camelCase.
        writer.name("first_name")
        nameAdapter.toJson(writer, request.firstName)
        writer.name("last_name")
        nameAdapter.toJson(writer, request.lastName)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("ApiPassengerSelectionRequest")
        append(')')
    }
}
