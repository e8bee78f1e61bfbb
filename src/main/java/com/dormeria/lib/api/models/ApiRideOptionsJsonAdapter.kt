/*
 * Turns a JSON object into ApiRideOptions and back, handing each field to an adapter fetched from
 * Moshi when the adapter is constructed. Reading collects fields into nullable locals in any key
 * order and skips unknown keys. The object is built only after the closing brace, and reading
 * fails if a required field is absent. Writing emits all three keys in a fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ApiRideOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideOptions>() {
    /**
     * The positions here are the indices selectName returns, so the when branches below depend on
     * this order; -1 means an unrecognised key.
     */
    private val options: Options = Options.of("passengers",
            "destination_time_based_matching", "prebooking_threshold")

    private val passengersAdapter: JsonAdapter<ApiRideOptions.Passenger> =
            moshi.adapter(ApiRideOptions.Passenger::class.java, emptySet(), "passengers")

    private val destinationTimeBasedMatchingAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "destinationTimeBasedMatching")

    private val preBookingThresholdAdapter: JsonAdapter<ApiRideOptions.PreBookingThreshold?> =
            moshi.adapter(ApiRideOptions.PreBookingThreshold::class.java, emptySet(), "preBookingThreshold")

    override fun fromJson(reader: JsonReader): ApiRideOptions? {
        var passengers: ApiRideOptions.Passenger? = null
        var destinationTimeBasedMatching: Boolean? = null
        var preBookingThreshold: ApiRideOptions.PreBookingThreshold? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field comes back from the nested adapter as null
                    // and is rejected here, not later when the object is built.
                    passengers = passengersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengers",
                            "passengers", reader)
                }
                1 -> {
                    destinationTimeBasedMatching = destinationTimeBasedMatchingAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("destinationTimeBasedMatching", "destination_time_based_matching", reader)
                }
                2 -> {
                    // There is no null check here, so an explicit null and an absent key both
                    // leave the threshold null.
                    preBookingThreshold = preBookingThresholdAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so when both are missing the error
        // names passengers.
        return ApiRideOptions(
                passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
                destinationTimeBasedMatching = destinationTimeBasedMatching ?: throw Util.missingProperty("destinationTimeBasedMatching", "destination_time_based_matching", reader),
                preBookingThreshold = preBookingThreshold
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengers")
        passengersAdapter.toJson(writer, value_.passengers)
        writer.name("destination_time_based_matching")
        destinationTimeBasedMatchingAdapter.toJson(writer, value_.destinationTimeBasedMatching)
        writer.name("prebooking_threshold")
        // The key is written even when the threshold is null, and that null is passed on to the
        // nested adapter.
        preBookingThresholdAdapter.toJson(writer, value_.preBookingThreshold)
        writer.endObject()
    }

    /**
     * A capacity of 36 is the exact length: 21 characters for the prefix, 14 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiRideOptions").append(')')
    }
}
