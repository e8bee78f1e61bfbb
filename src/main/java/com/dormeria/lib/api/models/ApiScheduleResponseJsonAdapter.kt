/*
 * Converts between a JSON object and ApiScheduleResponse using Moshi's streaming reader and
 * writer. The constructor gets the delegate adapters from the given Moshi once, and fromJson and
 * toJson both pass each field's value through one of them. fromJson matches each key against a
 * fixed option list and keeps the parsed values in locals. It checks the required fields only
 * after the whole object is read, so the key order in the input does not matter. toJson always
 * emits the same eight keys in a fixed order.
 */
package com.dormeria.lib.api.models

import java.time.Instant
import transport.TransportType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiScheduleResponse>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; for example "scheduled_departure" is index 3 and "type" is index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transport_type", "direction", "name",
        "scheduled_departure", "scheduled_platform",
        "current_departure", "current_platform",
        "type"
    )

    /**
     * Each delegate is reused for every field of its type: directionAdapter serves both direction
     * and name, and scheduledPlatformAdapter serves every nullable string field.
     */
    private val transportTypeAdapter: JsonAdapter<TransportType> = moshi.adapter(TransportType::class.java, emptySet(), "transportType")
    private val directionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "direction")
    private val scheduledDepartureAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "scheduledDeparture")
    /**
     * Typed as nullable, so a JSON null is accepted for scheduled_platform, current_platform and
     * type, and those fields are never rejected.
     */
    private val scheduledPlatformAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "scheduledPlatform")
    private val currentDepartureAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "currentDeparture")

    override fun fromJson(reader: JsonReader): ApiScheduleResponse {
        var transportType: TransportType? = null
        var direction: String? = null
        var name: String? = null

        var scheduledDeparture: Instant? = null
        var scheduledPlatform: String? = null

        var currentDeparture: Instant? = null
        var currentPlatform: String? = null

        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields throw here on an explicit JSON null, while an absent key is
                // caught after the loop; if a key repeats, the later value overwrites the earlier
                // one.
                0 -> transportType = transportTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transportType", "transport_type", reader)
                1 -> direction = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                2 -> name = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> scheduledDeparture = scheduledDepartureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledDeparture", "scheduled_departure", reader)
                4 -> scheduledPlatform = scheduledPlatformAdapter.fromJson(reader)
                5 -> currentDeparture = currentDepartureAdapter.fromJson(reader)
                6 -> currentPlatform = scheduledPlatformAdapter.fromJson(reader)
                7 -> type = scheduledPlatformAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks smart-cast the locals to non-null for the constructor, and the first
        // failing one is reported; with transport_type and name both absent, the error names
        // transportType.
        if (transportType == null) throw Util.missingProperty("transportType", "transport_type", reader)
        if (direction == null) throw Util.missingProperty("direction", "direction", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (scheduledDeparture == null) throw Util.missingProperty("scheduledDeparture", "scheduled_departure", reader)

        return ApiScheduleResponse(
            transportType = transportType,
            direction = direction,
            name = name,
            scheduledDeparture = scheduledDeparture,
            scheduledPlatform = scheduledPlatform,
            currentDeparture = currentDeparture,
            currentPlatform = currentPlatform,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiScheduleResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("transport_type")
        transportTypeAdapter.toJson(writer, value.transportType)

        writer.name("direction")
        directionAdapter.toJson(writer, value.direction)

        writer.name("name")
        directionAdapter.toJson(writer, value.name)

        writer.name("scheduled_departure")
        scheduledDepartureAdapter.toJson(writer, value.scheduledDeparture)

        writer.name("scheduled_platform")
        // For nullable fields the value may be null; whether the key is then written depends on
        // the writer's serializeNulls setting.
        scheduledPlatformAdapter.toJson(writer, value.scheduledPlatform)

        writer.name("current_departure")
        currentDepartureAdapter.toJson(writer, value.currentDeparture)

        writer.name("current_platform")
        scheduledPlatformAdapter.toJson(writer, value.currentPlatform)

        writer.name("type")
        scheduledPlatformAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(41)
        builder.append("GeneratedJsonAdapter(").append("ApiScheduleResponse").append(')')
        return builder.toString()
    }
}
