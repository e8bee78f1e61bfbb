/*
 * Reads and writes ApiPassengerSelectionRequest as a JSON object with eight keys. Three adapters
 * from Moshi do the value work: one for the passenger type, one Boolean adapter shared by all five
 * flags, and one for both names. fromJson stores each value in a nullable local as its key appears
 * and ignores unknown keys. After the closing brace it requires type and every flag, while names
 * may be absent or null. toJson writes all eight keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ApiPassengerSelectionRequest].
 */
public class ApiPassengerSelectionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPassengerSelectionRequest>() {
    /**
     * The position in this list is the index selectName returns, so reordering it means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "wheelchair", "bahncard", "walker", "public_transport_ticket", "blue_badge", "first_name", "last_name")

    private val apiPassengerTypeAdapter: JsonAdapter<ApiPassengerType> = moshi.adapter(ApiPassengerType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "wheelchair")

    /**
     * The name branches store this adapter's result without a null check, so a JSON null name does
     * not throw there.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): ApiPassengerSelectionRequest {
        // Every local starts null, so after the loop null means the key never appeared; a key
        // repeated in the input overwrites the earlier value.
        var type: ApiPassengerType? = null
        var wheelchair: Boolean? = null
        var bahncard: Boolean? = null
        var walker: Boolean? = null
        var publicTransportTicket: Boolean? = null
        var bluebadge: Boolean? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here at once, for example
                    // {"type": null}, naming both the property and the JSON key.
                    type = apiPassengerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    wheelchair = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wheelchair", "wheelchair", reader)
                }
                2 -> {
                    bahncard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bahncard", "bahncard", reader)
                }
                3 -> {
                    walker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walker", "walker", reader)
                }
                4 -> {
                    publicTransportTicket = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicTransportTicket", "public_transport_ticket", reader)
                }
                5 -> {
                    bluebadge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bluebadge", "blue_badge", reader)
                }
                6 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unrecognized key, its name and its whole value, nested or not, are
                    // discarded so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with only "type" and "wheelchair" fails on bahncard, the first missing
        // required field in argument order; absent names stay null.
        return ApiPassengerSelectionRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            wheelchair = wheelchair ?: throw Util.missingProperty("wheelchair", "wheelchair", reader),
            bahncard = bahncard ?: throw Util.missingProperty("bahncard", "bahncard", reader),
            walker = walker ?: throw Util.missingProperty("walker", "walker", reader),
            publicTransportTicket = publicTransportTicket ?: throw Util.missingProperty("publicTransportTicket", "public_transport_ticket", reader),
            bluebadge = bluebadge ?: throw Util.missingProperty("bluebadge", "blue_badge", reader),
            firstName = firstName,
            lastName = lastName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiPassengerSelectionRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        // Null names are still passed to the string adapter, so whether a null appears in the
        // output depends on the writer's null settings.
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("ApiPassengerSelectionRequest").append(')') }
}
