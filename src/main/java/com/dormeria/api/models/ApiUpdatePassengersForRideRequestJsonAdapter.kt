/*
 * Converts ApiUpdatePassengersForRideRequest to and from a JSON object with the keys passengers,
 * ride_version, fare_version and paypal_secure_element. The adapters for each value type are taken
 * from the Moshi instance once, at construction, and both fromJson and toJson reuse them. Reading
 * gathers each recognized key into a local and builds the object after the JSON object closes, and
 * it fails if a required key was absent. Writing emits all four keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiUpdatePassengersForRideRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiUpdatePassengersForRideRequest>() {
    /**
     * The order of these names fixes the index that selectName returns in fromJson: 0 is
     * passengers and 3 is paypal_secure_element. Reordering them means changing the when branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passengers",
            "ride_version", "fare_version", "paypal_secure_element")

    private val listOfApiPassengerSelectionRequestAdapter:
            JsonAdapter<List<ApiPassengerSelectionRequest>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiPassengerSelectionRequest::class.java), emptySet(), "passengers")

    /**
     * ride_version and fare_version share this adapter because both are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "rideVersion")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "paypalSecureElement")

    /**
     * A capacity of 55 is the exact length of the result: 21 characters of prefix, 33 of class
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ApiUpdatePassengersForRideRequest")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): ApiUpdatePassengersForRideRequest {
        // Each field starts as null, so after the loop null means the key never appeared; a
        // repeated key overwrites the earlier value.
        var passengers: List<ApiPassengerSelectionRequest>? = null
        var rideVersion: Int? = null
        var fareVersion: Int? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here with unexpectedNull. That is a
                // different error from missingProperty, which is raised after the loop when the
                // key is absent.
                0 -> passengers = listOfApiPassengerSelectionRequestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("passengers", "passengers", reader)

                1 -> rideVersion = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rideVersion", "ride_version", reader)

                2 -> fareVersion = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fareVersion", "fare_version", reader)
                // The secure element is optional, so a null result is stored as is.
                3 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdatePassengersForRideRequest(
                passengers = passengers ?: throw Util.missingProperty("passengers", "passengers",
                reader),
                rideVersion = rideVersion ?: throw Util.missingProperty("rideVersion",
                "ride_version", reader),
                fareVersion = fareVersion ?: throw Util.missingProperty("fareVersion",
                "fare_version", reader),
                paypalSecureElement = paypalSecureElement
        )
    }

    /**
     * Every key is written, including paypal_secure_element when it is null; the writer's
     * serializeNulls setting decides whether that null key appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: ApiUpdatePassengersForRideRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengers")
        listOfApiPassengerSelectionRequestAdapter.toJson(writer, value_.passengers)
        writer.name("ride_version")
        intAdapter.toJson(writer, value_.rideVersion)
        writer.name("fare_version")
        intAdapter.toJson(writer, value_.fareVersion)
        writer.name("paypal_secure_element")
        nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }
}
