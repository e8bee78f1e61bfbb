/*
 * Handles ApiCancellationVoucherRequest as a JSON object with one required integer key,
 * ride_version. Reading loops until the object ends and sends ride_version to the primitive int
 * adapter. It skips every other key and throws if the version is null or never supplied. Writing
 * emits only that key and rejects a null request.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiCancellationVoucherRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiCancellationVoucherRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride_version",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "rideVersion",
    )

    override fun fromJson(reader: JsonReader): ApiCancellationVoucherRequest {
        var rideVersion: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated ride_version key overwrites the earlier value, so
            // {"ride_version":1,"ride_version":2} gives rideVersion 2.
            when (reader.selectName(options)) {
                0 -> {
                    // rideVersion
                    rideVersion = intAdapter.fromJson(reader)
                    if (rideVersion == null) {
                        throw Util.unexpectedNull("rideVersion", "ride_version", reader)
                    }
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The elvis throw covers the case where the key never appears, since the loop's null check
        // runs only when ride_version is present.
        return ApiCancellationVoucherRequest(
            rideVersion = rideVersion
                ?: throw Util.missingProperty("rideVersion", "ride_version", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiCancellationVoucherRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        writer.endObject()
    }

    /**
     * Capacity 51 equals 21 + 29 + 1 appended characters.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ApiCancellationVoucherRequest").append(')')
    }
}
