/*
 * Converts ApiSchedule values to and from a JSON object whose snake_case keys map to its camelCase
 * properties. The constructor asks Moshi for one delegate adapter per property type, and fromJson
 * and toJson pass each key through those delegates. The plain and nullable String adapters are
 * each shared by several properties. fromJson collects values into local nullables while scanning
 * keys in any order, and checks the required ones only after the object closes. toJson writes the
 * eight keys in one fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

public class ApiScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSchedule>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so adding or
     * reordering a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "transport_type",
            "direction",
            "name",
            "scheduled_departure",
            "scheduled_platform",
            "current_departure",
            "current_platform",
            "type")

    /**
     * The third argument only names the property in Moshi's error message if no adapter for the
     * type can be found.
     */
    private val apiPublicTransportTypeAdapter: JsonAdapter<ApiPublicTransportType> =
        moshi.adapter<ApiPublicTransportType>(ApiPublicTransportType::class.java, emptySet(),
            "transportType")

    /**
     * Shared by direction and name, the two required string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "direction")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
        emptySet(), "scheduledDeparture")

    /**
     * Shared by scheduledPlatform, currentPlatform and type; Moshi's String adapter yields null
     * for a JSON null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "scheduledPlatform")

    private val nullableInstantAdapter: JsonAdapter<Instant?> =
        moshi.adapter<Instant?>(Instant::class.java, emptySet(), "currentDeparture")

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix with its opening
     * parenthesis, 11 for ApiSchedule and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiSchedule").append(')')
    }

    public override fun fromJson(reader: JsonReader): ApiSchedule {
        reader.beginObject()
        var transportType: ApiPublicTransportType? = null
        var direction: String? = null
        var name: String? = null
        var scheduledDeparture: Instant? = null
        var scheduledPlatform: String? = null
        var currentDeparture: Instant? = null
        var currentPlatform: String? = null
        var type: String? = null
        // Keys may come in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here at once with a
                // JsonDataException naming the Kotlin property, the JSON key and the reader's
                // path.
                0 -> transportType = apiPublicTransportTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("transportType", "transport_type", reader)
                1 -> direction = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("direction", "direction", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                3 -> scheduledDeparture = instantAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("scheduledDeparture", "scheduled_departure", reader)
                // For optional properties a JSON null and an absent key both leave the local at
                // null.
                4 -> scheduledPlatform = nullableStringAdapter.fromJson(reader)
                5 -> currentDeparture = nullableInstantAdapter.fromJson(reader)
                6 -> currentPlatform = nullableStringAdapter.fromJson(reader)
                7 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value pending, so skipValue must follow to consume it,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that are absent are detected only here, after the whole object is read;
        // for example, a body without scheduled_departure throws missingProperty naming
        // scheduledDeparture.
        return ApiSchedule(
            transportType = transportType ?: throw Util.missingProperty("transportType",
                    "transport_type", reader),
            direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            scheduledDeparture = scheduledDeparture ?: throw
                    Util.missingProperty("scheduledDeparture", "scheduled_departure", reader),
            scheduledPlatform = scheduledPlatform,
            currentDeparture = currentDeparture,
            currentPlatform = currentPlatform,
            type = type
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApiSchedule?) {
        // Null is rejected rather than written as JSON null, which matches fromJson never
        // returning null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transport_type")
        apiPublicTransportTypeAdapter.toJson(writer, value_.transportType)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("scheduled_departure")
        instantAdapter.toJson(writer, value_.scheduledDeparture)
        writer.name("scheduled_platform")
        // Optional properties are still named; when the value is null, the writer's serializeNulls
        // setting decides whether the pair appears or is dropped.
        nullableStringAdapter.toJson(writer, value_.scheduledPlatform)
        writer.name("current_departure")
        nullableInstantAdapter.toJson(writer, value_.currentDeparture)
        writer.name("current_platform")
        nullableStringAdapter.toJson(writer, value_.currentPlatform)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
