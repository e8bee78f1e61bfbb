/*
 * Converts the ride inquiry response between JSON and its Kotlin model using Moshi. Each of the
 * four nested parts is handed to an adapter that Moshi looks up when this class is built, so this
 * class only walks the outer object. fromJson gathers each recognised key into a local variable
 * and skips the rest. Once the object is closed, it builds the model and requires all four keys.
 * toJson always writes the four keys in the same order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideInquiryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideInquiryResponse>() {
    /**
     * selectName returns the position of the key in this list, so 0 to 3 pick the branches in
     * fromJson and any other name gives -1; reordering this list means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availability", "constraints",
            "errors", "assistances")

    private val availabilityAdapter: JsonAdapter<ApiRideInquiryResponse.Availability> =
            moshi.adapter(ApiRideInquiryResponse.Availability::class.java, emptySet(),
                    "availability")

    private val constraintsAdapter: JsonAdapter<ApiRideInquiryResponse.Constraints> =
            moshi.adapter(ApiRideInquiryResponse.Constraints::class.java, emptySet(), "constraints")

    /**
     * A parameterized List type makes Moshi choose an adapter for the element class rather than
     * for a raw list.
     */
    private val listOfErrorAdapter: JsonAdapter<List<ApiRideInquiryResponse.Error>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ApiRideInquiryResponse.Error::class.java),
            emptySet(), "errors")

    private val listOfAssistanceAdapter:
            JsonAdapter<List<ApiRideInquiryResponse.Assistance>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ApiRideInquiryResponse.Assistance::class.java), emptySet(), "assistances")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse").append(')') }

    override fun fromJson(reader: JsonReader): ApiRideInquiryResponse {
        var availability: ApiRideInquiryResponse.Availability? = null
        var constraints: ApiRideInquiryResponse.Constraints? = null
        var errors: List<ApiRideInquiryResponse.Error>? = null
        var assistances: List<ApiRideInquiryResponse.Assistance>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four keys fails here at once with a
                // JsonDataException naming the key and path, before the missing-key check is
                // reached.
                0 -> availability = availabilityAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("availability", "availability", reader)
                1 -> constraints = constraintsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("constraints", "constraints", reader)
                2 -> errors = listOfErrorAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("errors", "errors", reader)
                3 -> assistances = listOfAssistanceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("assistances", "assistances", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // an extra entry such as "meta": {...} is dropped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null and fails here; a repeated key is accepted and the
        // last value read wins.
        return ApiRideInquiryResponse(
                availability = availability ?:
                        throw Util.missingProperty("availability", "availability", reader),
                constraints = constraints ?:
                        throw Util.missingProperty("constraints", "constraints", reader),
                errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
                assistances = assistances ?:
                        throw Util.missingProperty("assistances", "assistances", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryResponse?) {
        if (value_ == null) {
            // A null top-level value is refused, as Moshi's non-null adapters do; callers who need
            // null output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.name("constraints")
        constraintsAdapter.toJson(writer, value_.constraints)
        writer.name("errors")
        listOfErrorAdapter.toJson(writer, value_.errors)
        writer.name("assistances")
        listOfAssistanceAdapter.toJson(writer, value_.assistances)
        writer.endObject()
    }
}
