/*
 * Converts the availability part of a ride-inquiry response between JSON and
 * ApiRideInquiryResponse.Availability. The available flag is required and must be non-null.
 * next_availability is optional and is read through an Instant adapter taken from the Moshi
 * instance, so that instance needs one registered.
 */
package com.dormeria.lib.api.models

import com.dormeria.lib.api.models.ApiRideInquiryResponse.Availability
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiRideInquiryResponse_AvailabilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Availability>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("available", "next_availability")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "available")

    private val instantAdapter: JsonAdapter<Instant?> =
            moshi.adapter(Instant::class.java, emptySet(), "nextAvailability")

    /**
     * The capacity 57 is the label length: 21 for the prefix, 35 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("ApiRideInquiryResponse.Availability")
            append(')') }

    override fun fromJson(reader: JsonReader): Availability {
        var available: Boolean? = null
        var nextAvailability: Instant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for available is rejected rather than stored, so a decoded
                    // Availability always carries a real flag.
                    available = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("available", "available", reader)
                }
                1 -> nextAvailability = this.instantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only available is checked here; {"available":false} alone yields an Availability with
        // nextAvailability null.
        return Availability(
            available = available ?: throw Util.missingProperty("available",
                "available", reader),
            nextAvailability = nextAvailability
        )
    }

    /**
     * Both keys are written every time; a null nextAvailability is handed to the Instant adapter
     * like any other value.
     */
    override fun toJson(writer: JsonWriter, value_: Availability?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("available")
        this.booleanAdapter.toJson(writer, value_.available)
        writer.name("next_availability")
        this.instantAdapter.toJson(writer, value_.nextAvailability)
        writer.endObject()
    }
}
