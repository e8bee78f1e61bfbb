/*
 * Converts ApiLogPayAccountRequest.Address to and from JSON. The keys to1, street and post_code
 * map onto recipient, streetWithHouseNo and zipCode, while place and country keep their names. All
 * five fields are required strings, and one String adapter from Moshi reads and writes every one
 * of them. Reading accepts keys in any order and skips unknown ones; writing always follows the
 * options order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLogPayAccountRequest_AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiLogPayAccountRequest.Address>() {
    /**
     * Index order here must match the when branches in fromJson: to1 is 0 and country is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("to1", "street", "post_code",
        "place", "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recipient")


    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ApiLogPayAccountRequest.Address").append(')') }

    override fun fromJson(reader: JsonReader): ApiLogPayAccountRequest.Address {
        var recipient: String? = null
        var streetWithHouseNo: String? = null
        var zipCode: String? = null
        var place: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit null straight away and reports the Kotlin name
                // alongside the JSON key, so {"to1": null} fails as recipient/to1.
                0 -> recipient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient", "to1", reader)
                1 -> streetWithHouseNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetWithHouseNo", "street", reader)
                2 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "post_code", reader)
                3 -> place = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place", reader)
                4 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested arrays or
                    // objects included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five keys absent from the object throws missingProperty; an empty string
        // still counts as present.
        return ApiLogPayAccountRequest.Address(
            recipient = recipient ?: throw Util.missingProperty("recipient", "to1", reader),
            streetWithHouseNo = streetWithHouseNo ?: throw Util.missingProperty("streetWithHouseNo", "street", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "post_code", reader),
            place = place ?: throw Util.missingProperty("place", "place", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiLogPayAccountRequest.Address?) {
        if (value == null) {
            // Null addresses are refused; callers that need them wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("to1")
        stringAdapter.toJson(writer, value.recipient)
        writer.name("street")
        stringAdapter.toJson(writer, value.streetWithHouseNo)
        writer.name("post_code")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("place")
        stringAdapter.toJson(writer, value.place)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
