/*
 * Converts a driver between JSON and ApiDriver. connected_vehicle_id is a required string and
 * display_name is an optional one. fromJson matches keys by index and skips unknown ones. It
 * checks the required id twice: once for an explicit null while reading, and once for absence
 * after the object ends. toJson writes both keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDriver>() {
    private val options: JsonReader.Options = JsonReader.Options.of("connected_vehicle_id", "display_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "connectedVehicleId")

    /**
     * Both lookups yield a String adapter that reads JSON null as null. The non-null rule for the
     * vehicle id is therefore enforced in fromJson, not in the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "displayName")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiDriver").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiDriver {
        var connectedVehicleId: String? = null
        var displayName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> connectedVehicleId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("connectedVehicleId", "connected_vehicle_id", reader)
                // An explicit null and a missing display_name both leave displayName null.
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiDriver(
                connectedVehicleId = connectedVehicleId ?: throw Util.missingProperty("connectedVehicleId", "connected_vehicle_id", reader),
                displayName = displayName
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiDriver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("connected_vehicle_id")
        stringAdapter.toJson(writer, value_.connectedVehicleId)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
