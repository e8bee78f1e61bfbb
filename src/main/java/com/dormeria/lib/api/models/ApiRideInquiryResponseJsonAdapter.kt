/*
 * Reads and writes the top-level ride-inquiry response, whose four properties are all required and
 * non-null. Each property is decoded by a delegate adapter requested from Moshi at construction:
 * one for each nested Availability and Constraints type, and one for each parameterized list type.
 * fromJson fails in two distinct ways. A key given as JSON null throws at once through
 * Util.unexpectedNull, and a key never seen throws through Util.missingProperty after the object
 * closes. toJson emits the four keys in declaration order.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiRideInquiryResponse.Assistance
import com.dormeria.lib.api.models.ApiRideInquiryResponse.Availability
import com.dormeria.lib.api.models.ApiRideInquiryResponse.Constraints
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideInquiryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRideInquiryResponse>() {
    /**
     * Index order must match the when branches in fromJson: availability is 0, constraints 1,
     * errors 2 and assistances 3.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("availability", "constraints", "errors", "assistances")

    private val availabilityAdapter: JsonAdapter<Availability> =
            moshi.adapter(Availability::class.java, emptySet(), "availability")

    private val constraintsAdapter: JsonAdapter<Constraints> =
            moshi.adapter(Constraints::class.java, emptySet(), "constraints")

    /**
     * Types.newParameterizedType builds the List<String> type at run time, so Moshi resolves a
     * collection adapter that applies its String adapter to each element.
     */
    private val errorsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "errors")

    private val assistancesAdapter: JsonAdapter<List<Assistance>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Assistance::class.java),
            emptySet(), "assistances")

    /**
     * The capacity 44 is the exact label length: 21 for the prefix, 22 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse").append(')') }

    override fun fromJson(reader: JsonReader): ApiRideInquiryResponse {
        var availability: Availability? = null
        var constraints: Constraints? = null
        var errors: List<String>? = null
        var assistances: List<Assistance>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis check turns a JSON null into a failure that names the property and
                    // the reader's path, instead of leaving the variable null and reporting it
                    // later as missing.
                    availability = this.availabilityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("availability", "availability", reader)
                }
                1 -> {
                    constraints = this.constraintsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("constraints", "constraints", reader)
                }
                2 -> {
                    errors = this.errorsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("errors", "errors", reader)
                }
                3 -> {
                    assistances = this.assistancesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("assistances", "assistances", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with any variable still null means its key never appeared; for example, an
        // object carrying only availability, constraints and errors fails on assistances.
        return ApiRideInquiryResponse(
            availability = availability ?: throw Util.missingProperty("availability", "availability", reader),
            constraints = constraints ?: throw Util.missingProperty("constraints", "constraints", reader),
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
            assistances = assistances ?: throw Util.missingProperty("assistances", "assistances", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("availability")
        this.availabilityAdapter.toJson(writer, value_.availability)
        writer.name("constraints")
        this.constraintsAdapter.toJson(writer, value_.constraints)
        writer.name("errors")
        this.errorsAdapter.toJson(writer, value_.errors)
        writer.name("assistances")
        this.assistancesAdapter.toJson(writer, value_.assistances)
        writer.endObject()
    }
}
