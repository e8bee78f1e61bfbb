/*
 * Reads and writes a ride passenger selection as JSON using Moshi's streaming API. The constructor
 * fetches delegate adapters for nullable strings, the passenger type and booleans once, and fields
 * of the same type share them. fromJson gathers values into nullable locals selected by option
 * index and builds the passenger only after the object closes. First and last names may be absent
 * or null, while the type and all five boolean flags are required and non-null. toJson writes all
 * eight keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideResponse_ApiPassengerSelectionJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiRideResponse.ApiPassengerSelection>() {
    /**
     * Each name's position must match its branch index in fromJson; note that blue_badge fills the
     * property bluebadge.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name",
            "last_name", "type", "wheelchair", "bahncard", "walker", "public_transport_ticket",
            "blue_badge")

    /**
     * This adapter's type is nullable, so a JSON null gives null instead of an error, which is why
     * branches 0 and 1 have no unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")
    private val apiPassengerTypeAdapter: JsonAdapter<ApiPassengerType> =
            moshi.adapter(ApiPassengerType::class.java, emptySet(), "type")
    /**
     * One boolean adapter serves all five flags, although it is requested under the name
     * wheelchair.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "wheelchair")

    override fun toString(): String =
            StringBuilder(59).append("GeneratedJsonAdapter(").append("ApiRideResponse" +
                    ".ApiPassengerSelection").append(')').toString()

    /**
     * A missing required key fails only after all keys are read, through missingProperty, while a
     * present key with a null value fails immediately through unexpectedNull; for example,
     * omitting walker and sending "walker":null raise different errors at different points.
     */
    override fun fromJson(reader: JsonReader): ApiRideResponse.ApiPassengerSelection {
        reader.beginObject()

        var firstName: String? = null
        var lastName: String? = null
        var type: ApiPassengerType? = null
        var wheelchair: Boolean? = null
        var bahncard: Boolean? = null
        var walker: Boolean? = null
        var publicTransportTicket: Boolean? = null
        var bluebadge: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent first_name and an explicit null both leave null, so the result cannot
                // tell them apart.
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> type = apiPassengerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                3 -> wheelchair = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wheelchair", "wheelchair", reader)
                4 -> bahncard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bahncard", "bahncard", reader)
                5 -> walker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "walker", "walker", reader)
                6 -> publicTransportTicket = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                                "publicTransportTicket", "public_transport_ticket", reader)
                7 -> bluebadge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bluebadge", "blue_badge", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the unknown key's whole value, nested content included,
                    // keeping the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so with several keys missing only the first one,
        // starting with type, is reported.
        return ApiRideResponse.ApiPassengerSelection(
                firstName = firstName,
                lastName = lastName,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                wheelchair = wheelchair ?: throw Util.missingProperty("wheelchair",
                        "wheelchair", reader),
                bahncard = bahncard ?: throw Util.missingProperty("bahncard", "bahncard", reader),
                walker = walker ?: throw Util.missingProperty("walker", "walker", reader),
                publicTransportTicket = publicTransportTicket ?:
                        throw Util.missingProperty("publicTransportTicket",
                                "public_transport_ticket", reader),
                bluebadge = bluebadge ?: throw Util.missingProperty("bluebadge", "blue_badge",
                        reader)
        )
    }

    /**
     * Null input is rejected rather than written as JSON null; each field then goes through the
     * same delegate used when reading.
     */
    override fun toJson(writer: JsonWriter, value_: ApiRideResponse.ApiPassengerSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("type")
        apiPassengerTypeAdapter.toJson(writer, value_.type)
        writer.name("wheelchair")
        booleanAdapter.toJson(writer, value_.wheelchair)
        writer.name("bahncard")
        booleanAdapter.toJson(writer, value_.bahncard)
        writer.name("walker")
        booleanAdapter.toJson(writer, value_.walker)
        writer.name("public_transport_ticket")
        booleanAdapter.toJson(writer, value_.publicTransportTicket)
        writer.name("blue_badge")
        booleanAdapter.toJson(writer, value_.bluebadge)
        writer.endObject()
    }
}
