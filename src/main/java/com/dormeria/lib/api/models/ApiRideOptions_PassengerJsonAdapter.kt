/*
 * Reads and writes the passenger-rule object, whose only field is a required boolean. Reading
 * walks the object key by key and skips anything other than
 * name_required_if_no_public_transport_ticket. The result is built after endObject. Writing always
 * emits that one key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ApiRideOptions_PassengerJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRideOptions.Passenger>() {
    private val options: Options = Options.of("name_required_if_no_public_transport_ticket")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(),
                    "nameRequiredIfNoPublicTransportTicket")

    override fun fromJson(reader: JsonReader): ApiRideOptions.Passenger? {
        var nameRequiredIfNoPublicTransportTicket: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only name in options; every other key selects -1 and is skipped
            // together with its value, including nested objects.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull, while an absent
                    // key is caught after the loop with missingProperty, so the two cases raise
                    // different errors.
                    nameRequiredIfNoPublicTransportTicket = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("nameRequiredIfNoPublicTransportTicket",
                            "name_required_if_no_public_transport_ticket", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiRideOptions.Passenger(
                nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicket ?: throw Util.missingProperty("nameRequiredIfNoPublicTransportTicket", "name_required_if_no_public_transport_ticket", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRideOptions.Passenger?) {
        // Only non-null values are accepted; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name_required_if_no_public_transport_ticket")
        booleanAdapter.toJson(writer, value_.nameRequiredIfNoPublicTransportTicket)
        writer.endObject()
    }

    /**
     * The capacity is 46: 21 characters for "GeneratedJsonAdapter(", 24 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiRideOptions.Passenger").append(')')
    }
}
