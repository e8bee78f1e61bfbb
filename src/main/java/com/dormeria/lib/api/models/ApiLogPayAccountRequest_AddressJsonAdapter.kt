/*
 * Maps ApiLogPayAccountRequest.Address to and from a JSON object with five string keys, all
 * required and none nullable. One String adapter reads and writes every field. fromJson collects
 * values in local variables while looping over the keys, then checks that each is present once the
 * object is closed. toJson writes the keys in the same order as the options list.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiLogPayAccountRequest_AddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiLogPayAccountRequest.Address>() {
    /**
     * Positions in this list are the branch numbers 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("to1", "street", "post_code", "place", "country")

    /**
     * This one adapter serves all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recipient")

    override fun fromJson(reader: JsonReader): ApiLogPayAccountRequest.Address {
        var recipient: String? = null
        var streetWithHouseNo: String? = null
        var zipCode: String? = null
        var place: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the five are skipped, and if a key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field fails at once with a JsonDataException, unlike a
                // missing key, which fails only after endObject.
                0 -> recipient = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recipient", "to1", reader)
                1 -> streetWithHouseNo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streetWithHouseNo", "street", reader)
                2 -> zipCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zipCode", "post_code", reader)
                3 -> place = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place",
                        "place", reader)
                4 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so with both to1 and post_code absent the error names
        // recipient.
        return ApiLogPayAccountRequest.Address(recipient = recipient ?: throw
        Util.missingProperty("recipient", "to1", reader), streetWithHouseNo = streetWithHouseNo
                ?: throw Util.missingProperty(
                        "streetWithHouseNo", "street", reader), zipCode = zipCode
                ?: throw Util.missingProperty("zipCode", "post_code", reader), place = place ?: throw
                Util.missingProperty("place", "place", reader), country = country ?: throw Util.missingProperty(
                "country", "country", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiLogPayAccountRequest.Address?
    ) {
        // A null input is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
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

    /**
     * 53 is 21 for the prefix, plus 31 for ApiLogPayAccountRequest.Address, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ApiLogPayAccountRequest.Address")
            .append(')')
    }
}
