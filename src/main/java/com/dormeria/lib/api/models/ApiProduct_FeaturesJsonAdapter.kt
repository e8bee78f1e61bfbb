/*
 * Converts ApiProduct.Features to and from a JSON object whose seven snake_case keys each hold a
 * boolean. fromJson walks the object once, matching each key against a fixed name table. It parks
 * each value in a nullable local and builds the object only after the whole object has been
 * consumed. toJson writes the same seven keys back in table order through one shared boolean
 * adapter. Every key is required on read, and an explicit null is rejected, so any absent flag
 * fails the whole object rather than defaulting to false.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiProduct_FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.Features>() {
    /**
     * Name table for selectName. Its position in this list is the index the when branches in
     * fromJson test. Inserting or reordering a key here shifts every later index, so the branches
     * must be renumbered with it.
     */
    private val options = JsonReader.Options.of(
        "multiple_booking_solutions",
        "serial_booking",
        "passenger_cancellation_statement",
        "prebooking_ui_assistance",
        "station_search",
        "update_passengers_after_booking",
        "venues"
    )

    /**
     * One boolean adapter serves all seven flags. The third argument only names a property for
     * Moshi's lookup and error reporting, so reusing the adapter for the other six keys changes
     * nothing.
     */
    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "multipleBookingSolutions")

    /**
     * Returns a label naming the target type. The capacity 41 is its exact length: 21 characters
     * for "GeneratedJsonAdapter(", 19 for "ApiProduct.Features" and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiProduct.Features").append(')')
    }

    /**
     * Expects the reader to be positioned at a JSON object. Locals start as null so that, after
     * the loop, null means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): ApiProduct.Features {
        var multipleBookingSolutions: Boolean? = null
        var serialBooking: Boolean? = null
        var passengerCancellationStatement: Boolean? = null
        var prebookingUiAssistance: Boolean? = null
        var stationSearch: Boolean? = null
        var updatePassengersAfterBooking: Boolean? = null
        var venues: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching table index, or -1 for a key not in the table. On -1
            // it leaves the name unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed on -1: the unmatched name is still pending, and
                    // skipping only the value would leave the reader misaligned. Unknown keys are
                    // therefore ignored along with whatever value they hold.
                    reader.skipName()
                    reader.skipValue()
                }

                // If the same key appears twice, the later value overwrites the earlier one. An
                // explicit null is turned into a JsonDataException that names both the Kotlin
                // property and the JSON key.
                0 -> multipleBookingSolutions = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "multipleBookingSolutions",
                        "multiple_booking_solutions",
                        reader
                    )

                1 -> serialBooking = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serialBooking", "serial_booking", reader)

                2 -> passengerCancellationStatement = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "passengerCancellationStatement",
                        "passenger_cancellation_statement",
                        reader
                    )

                3 -> prebookingUiAssistance = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "prebookingUiAssistance",
                        "prebooking_ui_assistance",
                        reader
                    )

                4 -> stationSearch = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stationSearch", "station_search", reader)

                5 -> updatePassengersAfterBooking = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "updatePassengersAfterBooking",
                        "update_passengers_after_booking",
                        reader
                    )

                6 -> venues = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("venues", "venues", reader)
            }
        }
        // endObject must run before construction so the reader is left past the closing brace for
        // whatever reads next.
        reader.endObject()
        // Each local still null here means its key never appeared, and missingProperty reports the
        // first such key in constructor order. For example, an object holding only "venues": true
        // fails on multiple_booking_solutions.
        return ApiProduct.Features(
            multipleBookingSolutions = multipleBookingSolutions
                ?: throw Util.missingProperty(
                    "multipleBookingSolutions",
                    "multiple_booking_solutions",
                    reader
                ),
            serialBooking = serialBooking
                ?: throw Util.missingProperty("serialBooking", "serial_booking", reader),
            passengerCancellationStatement = passengerCancellationStatement
                ?: throw Util.missingProperty(
                    "passengerCancellationStatement",
                    "passenger_cancellation_statement",
                    reader
                ),
            prebookingUiAssistance = prebookingUiAssistance
                ?: throw Util.missingProperty(
                    "prebookingUiAssistance",
                    "prebooking_ui_assistance",
                    reader
                ),
            stationSearch = stationSearch
                ?: throw Util.missingProperty("stationSearch", "station_search", reader),
            updatePassengersAfterBooking = updatePassengersAfterBooking
                ?: throw Util.missingProperty(
                    "updatePassengersAfterBooking",
                    "update_passengers_after_booking",
                    reader
                ),
            venues = venues ?: throw Util.missingProperty("venues", "venues", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiProduct.Features?) {
        if (value_ == null) {
            // This adapter does not accept a null value itself. A caller that may pass null must
            // wrap the adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the name table, and all seven are always emitted.
        writer.beginObject()
        writer.name("multiple_booking_solutions")
        booleanAdapter.toJson(writer, value_.multipleBookingSolutions)
        writer.name("serial_booking")
        booleanAdapter.toJson(writer, value_.serialBooking)
        writer.name("passenger_cancellation_statement")
        booleanAdapter.toJson(writer, value_.passengerCancellationStatement)
        writer.name("prebooking_ui_assistance")
        booleanAdapter.toJson(writer, value_.prebookingUiAssistance)
        writer.name("station_search")
        booleanAdapter.toJson(writer, value_.stationSearch)
        writer.name("update_passengers_after_booking")
        booleanAdapter.toJson(writer, value_.updatePassengersAfterBooking)
        writer.name("venues")
        booleanAdapter.toJson(writer, value_.venues)
        writer.endObject()
    }
}
