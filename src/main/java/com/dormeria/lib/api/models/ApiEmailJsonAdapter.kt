/*
 * Converts ApiEmail to and from a JSON object with a required email_address string and three
 * optional boolean flags. A single nullable Boolean adapter from Moshi handles all three flags, so
 * each accepts true, false or null. fromJson fills locals while looping over the keys and skips
 * unknown ones. After endObject it insists only on the address. toJson writes all four keys in
 * declaration order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiEmailJsonAdapter(moshi: Moshi) : JsonAdapter<ApiEmail>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email_address", "newsletter", "receipt", "confirmed")

    private val emailAddressAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "emailAddress",
    )

    /**
     * javaObjectType selects the boxed Boolean so the adapter can yield null. The field name
     * "newsletter" only labels errors, yet this adapter also serves receipt and confirmed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "newsletter",
    )

    override fun fromJson(reader: JsonReader): ApiEmail {
        reader.beginObject()
        var emailAddress: String? = null
        var newsletter: Boolean? = null
        var receipt: Boolean? = null
        var confirmed: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    emailAddress = emailAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "emailAddress",
                        "email_address",
                        reader,
                    )
                }
                // Flags are never checked for null, so a missing or null flag simply stays null.
                1 -> {
                    newsletter = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    receipt = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    confirmed = booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"email_address":"x","newsletter":true} gives receipt and confirmed as null,
        // while {} throws for emailAddress.
        return ApiEmail(
            emailAddress = emailAddress ?: throw Util.missingProperty(
                "emailAddress",
                "email_address",
                reader,
            ),
            newsletter = newsletter,
            receipt = receipt,
            confirmed = confirmed,
        )
    }

    override fun toJson(writer: JsonWriter, email: ApiEmail?) {
        if (email == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email_address")
        emailAddressAdapter.toJson(writer, email.emailAddress)
        writer.name("newsletter")
        booleanAdapter.toJson(writer, email.newsletter)
        writer.name("receipt")
        booleanAdapter.toJson(writer, email.receipt)
        writer.name("confirmed")
        booleanAdapter.toJson(writer, email.confirmed)
        writer.endObject()
    }

    /**
     * 30 is the builder's starting capacity, equal to the length of the finished label.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiEmail").append(')')
    }
}
