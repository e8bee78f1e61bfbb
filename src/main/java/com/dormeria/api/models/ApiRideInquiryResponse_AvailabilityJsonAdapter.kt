/*
 * Maps the availability object to and from JSON: a required boolean available and an optional
 * next_availability timestamp. The timestamp goes through whichever Instant adapter is registered
 * with the Moshi instance, and that adapter decides how the time is parsed and formatted. The JSON
 * key next_availability maps to the property nextAvailability in both directions.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiRideInquiryResponse_AvailabilityJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiRideInquiryResponse.Availability>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available",
            "next_availability")

    /**
     * The adapter is looked up for the primitive boolean class, but it still returns a boxed value
     * that may be null, and fromJson checks it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "available")

    private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            emptySet(), "nextAvailability")

    override fun toString(): String =
            buildString(57) { append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Availability").append(')') }

    override fun fromJson(reader: JsonReader): ApiRideInquiryResponse.Availability {
        var available: Boolean? = null
        var nextAvailability: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"available": null} fails here, while an object without the key fails only after
                // endObject.
                0 -> available = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("available", "available", reader)
                // A JSON null and an absent next_availability both leave nextAvailability as null.
                1 -> nextAvailability = nullableInstantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRideInquiryResponse.Availability(
                available = available ?:
                        throw Util.missingProperty("available", "available", reader),
                nextAvailability = nextAvailability
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideInquiryResponse.Availability?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        // The written key is snake case to match the options list, so an object written here reads
        // back through fromJson unchanged.
        writer.name("next_availability")
        nullableInstantAdapter.toJson(writer, value_.nextAvailability)
        writer.endObject()
    }
}
