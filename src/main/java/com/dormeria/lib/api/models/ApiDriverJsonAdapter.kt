/*
 * Reads and writes ApiDriver as a JSON object with the keys connected_vehicle_id and display_name.
 * Both fields use String adapters taken from Moshi in the constructor. The adapter for
 * display_name is typed nullable, so a JSON null there is kept as null, while a null vehicle id
 * throws at once. After the key loop and endObject, a vehicle id that never appeared raises
 * missingProperty.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiDriverJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDriver>() {

    private val options: JsonReader.Options = JsonReader.Options.of("connected_vehicle_id", "display_name")

    private val connectedVehicleIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "connectedVehicleId",
    )

    /**
     * Same String type as the vehicle-id adapter. Only the nullable declaration and the field name
     * used in error messages differ.
     */
    private val displayNameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "displayName",
    )

    override fun fromJson(reader: JsonReader): ApiDriver {
        reader.beginObject()
        var connectedVehicleId: String? = null
        var displayName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    connectedVehicleId = connectedVehicleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connectedVehicleId",
                        "connected_vehicle_id",
                        reader,
                    )
                }
                1 -> {
                    // An absent display_name and an explicit null both leave displayName null, so
                    // the two cases cannot be told apart after parsing.
                    displayName = displayNameAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ApiDriver(
            connectedVehicleId = connectedVehicleId ?: throw Util.missingProperty(
                "connectedVehicleId",
                "connected_vehicle_id",
                reader,
            ),
            displayName = displayName,
        )
    }

    override fun toJson(writer: JsonWriter, driver: ApiDriver?) {
        if (driver == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("connected_vehicle_id")
        connectedVehicleIdAdapter.toJson(writer, driver.connectedVehicleId)
        // display_name is written even when it is null. Whether the key survives then depends on
        // the writer's serializeNulls setting.
        writer.name("display_name")
        displayNameAdapter.toJson(writer, driver.displayName)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiDriver").append(')')
    }
}
