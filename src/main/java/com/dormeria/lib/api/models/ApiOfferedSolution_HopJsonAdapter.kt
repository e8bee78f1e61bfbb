/*
 * Maps one hop of an offered solution to and from a JSON object with snake_case keys. fromJson
 * reads the keys in any order into nullable locals and skips unknown keys. It then builds the Hop
 * once the object ends. transport_mode, from, to and duration are required, while track, vehicle
 * and details may be null or absent. toJson writes all seven keys in the same order as the options
 * table.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiOfferedSolution_HopJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferedSolution.Hop>() {

    /**
     * Each key's position here is the index matched in the when below, so reordering this list
     * without renumbering those branches would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("transport_mode", "from", "to", "track", "duration", "vehicle", "details")

    private val transportModeAdapter: JsonAdapter<ApiOfferedSolution.Hop.TransportMode> = moshi.adapter(ApiOfferedSolution.Hop.TransportMode::class.java, emptySet(), "transportMode")
    /**
     * One adapter serves both from and to; its field-name argument only labels errors, so the to
     * branch can reuse it.
     */
    private val locationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java, emptySet(), "from")
    private val trackAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "track")
    /**
     * The primitive int type is used, so duration must be a JSON number that fits in an Int.
     */
    private val durationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "duration")
    private val vehicleAdapter: JsonAdapter<ApiVehicle?> = moshi.adapter(ApiVehicle::class.java, emptySet(), "vehicle")
    private val detailsAdapter: JsonAdapter<ApiOfferedSolution.Hop.Details?> = moshi.adapter(ApiOfferedSolution.Hop.Details::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): ApiOfferedSolution.Hop {
        reader.beginObject()
        var transportMode: ApiOfferedSolution.Hop.TransportMode? = null
        var from: ApiLocation? = null
        var to: ApiLocation? = null
        var track: String? = null
        var duration: Int? = null
        var vehicle: ApiVehicle? = null
        var details: ApiOfferedSolution.Hop.Details? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull takes the Kotlin property name and then the JSON key, so
                    // the error names both transportMode and transport_mode for an explicit null.
                    transportMode = transportModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transportMode", "transport_mode", reader)
                }
                1 -> from = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                2 -> to = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                // For track, vehicle and details, an explicit null and a missing key both end up
                // as null without any error.
                3 -> track = trackAdapter.fromJson(reader)
                4 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                5 -> vehicle = vehicleAdapter.fromJson(reader)
                6 -> details = detailsAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here, after endObject; a hop that lacks duration
        // still consumes its whole object before the missing-property error is thrown.
        return ApiOfferedSolution.Hop(
            transportMode = transportMode ?: throw Util.missingProperty("transportMode", "transport_mode", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            track = track,
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            vehicle = vehicle,
            details = details,
        )
    }

    override fun toJson(writer: JsonWriter, hop: ApiOfferedSolution.Hop?) {
        if (hop == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in snake_case to match the names that fromJson accepts, so the output
        // reads back through this same adapter.
        writer.name("transport_mode")
        transportModeAdapter.toJson(writer, hop.transportMode)
        writer.name("from")
        locationAdapter.toJson(writer, hop.from)
        writer.name("to")
        locationAdapter.toJson(writer, hop.to)
        writer.name("track")
        trackAdapter.toJson(writer, hop.track)
        writer.name("duration")
        durationAdapter.toJson(writer, hop.duration)
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, hop.vehicle)
        writer.name("details")
        detailsAdapter.toJson(writer, hop.details)
        writer.endObject()
    }

    /**
     * The capacity passed to buildString only sizes the buffer; the label is the same whatever
     * value is given.
     */
    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("ApiOfferedSolution.Hop")
            append(')')
        }
    }
}
