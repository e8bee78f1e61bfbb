/*
 * Converts ApiVehicle to and from a JSON object with snake_case keys. fromJson walks the object's
 * keys once and matches each against the options table by index. It holds each field in a nullable
 * local and skips unknown keys. Only after the object closes does it check that every required
 * field was seen and build the ApiVehicle. toJson writes all nine keys in a fixed order through
 * the same per-type adapters, which are looked up once from the Moshi instance when this adapter
 * is built.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVehicle>() {
    /**
     * Key order here defines the indices selectName returns, from 0 for license_plate to 8 for
     * storage_spaces. The when branches in fromJson depend on that order, so a key inserted
     * mid-list would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("license_plate", "nickname",
        "manufacturer", "model", "fuel_type", "operator_information", "avatar", "seats",
        "storage_spaces")

    /**
     * One String adapter serves all five required string keys; the last argument only names the
     * field in lookup error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "licensePlate")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "operatorInfo")
    private val nullableApiAvatarAdapter = moshi.adapter<ApiAvatar?>(ApiAvatar::class.java, emptySet(),
        "avatar")
    /**
     * Shared by both seats and storage_spaces.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "seats")

    /**
     * Capacity 32 is exactly the length of the built string, 21 for the prefix plus 10 for
     * ApiVehicle plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiVehicle").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiVehicle {
        // Locals start null so that an absent key can be detected after the loop; a repeated key
        // simply overwrites the earlier value.
        var licensePlate: String? = null
        var nickname: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var fuelType: String? = null
        var operatorInfo: String? = null
        var avatar: ApiAvatar? = null
        var seats: Int? = null
        var storageSpaces: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    licensePlate = stringAdapter.fromJson(reader)
                    if (licensePlate == null) {
                        // An explicit JSON null for a required key fails here, reporting the
                        // reader's current path, before the missing-property checks below are
                        // reached.
                        throw Util.unexpectedNull("licensePlate",
                            "license_plate", reader)
                    }
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname",
                            "nickname", reader)
                    }
                }
                2 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    if (manufacturer == null) {
                        throw Util.unexpectedNull("manufacturer",
                            "manufacturer", reader)
                    }
                }
                3 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model",
                            "model", reader)
                    }
                }
                4 -> {
                    fuelType = stringAdapter.fromJson(reader)
                    if (fuelType == null) {
                        throw Util.unexpectedNull("fuelType",
                            "fuel_type", reader)
                    }
                }
                5 -> {
                    // operator_information and avatar accept null and stay null when absent, so a
                    // JSON null and a missing key both give null.
                    operatorInfo = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    avatar = nullableApiAvatarAdapter.fromJson(reader)
                }
                7 -> {
                    seats = intAdapter.fromJson(reader)
                    if (seats == null) {
                        throw Util.unexpectedNull("seats",
                            "seats", reader)
                    }
                }
                8 -> {
                    storageSpaces = intAdapter.fromJson(reader)
                    if (storageSpaces == null) {
                        throw Util.unexpectedNull("storageSpaces",
                            "storage_spaces", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so unknown keys of any
                    // shape are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order and report only the first absent field, so an object
        // missing both nickname and seats fails on nickname.
        if (licensePlate == null) {
            throw Util.missingProperty("licensePlate", "license_plate", reader)
        } else if (nickname == null) {
            throw Util.missingProperty("nickname", "nickname", reader)
        } else if (manufacturer == null) {
            throw Util.missingProperty("manufacturer", "manufacturer", reader)
        } else if (model == null) {
            throw Util.missingProperty("model", "model", reader)
        } else if (fuelType == null) {
            throw Util.missingProperty("fuelType", "fuel_type", reader)
        } else if (seats == null) {
            throw Util.missingProperty("seats", "seats", reader)
        } else if (storageSpaces == null) {
            throw Util.missingProperty("storageSpaces", "storage_spaces", reader)
        } else {
            // Every required local is smart-cast to non-null here; operatorInfo and avatar may
            // still be null.
            return ApiVehicle(licensePlate, nickname, manufacturer, model, fuelType, operatorInfo,
                avatar, seats, storageSpaces)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiVehicle?) {
        if (value_ == null) {
            // Null handling is left to a nullSafe() wrapper, so the bare adapter throws rather
            // than writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("license_plate")
        stringAdapter.toJson(writer, value_.licensePlate)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("fuel_type")
        stringAdapter.toJson(writer, value_.fuelType)
        writer.name("operator_information")
        // Whether a null operatorInfo or avatar writes the key with null or drops it depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.operatorInfo)
        writer.name("avatar")
        nullableApiAvatarAdapter.toJson(writer, value_.avatar)
        writer.name("seats")
        intAdapter.toJson(writer, value_.seats)
        writer.name("storage_spaces")
        intAdapter.toJson(writer, value_.storageSpaces)
        writer.endObject()
    }
}
