/*
 * Converts ApiLogPayAccountRequest to and from a JSON object through Moshi. Reading walks the
 * object's keys once, matches each against options by position, hands the value to that field's
 * sub-adapter and skips unknown keys. Once the object closes, email, person and address must all
 * have been seen, while payment_method_type may be missing or null. Writing emits the same four
 * keys in a fixed order. The Person and Address adapters are looked up from the Moshi instance
 * once, at construction.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLogPayAccountRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiLogPayAccountRequest>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson, so reordering or inserting keys
     * means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "person", "address_residence",
        "payment_method_type"
    )

    /**
     * The third argument only labels adapter lookup errors; the JSON key actually read and written
     * is email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "emailAddress")

    private val personAdapter: JsonAdapter<ApiLogPayAccountRequest.Person> =
        moshi.adapter(ApiLogPayAccountRequest.Person::class.java, emptySet(), "person")

    private val addressAdapter: JsonAdapter<ApiLogPayAccountRequest.Address> =
        moshi.adapter(ApiLogPayAccountRequest.Address::class.java, emptySet(), "address")

    private val nullableApiLogPayTypeAdapter: JsonAdapter<ApiLogPayType?> =
        moshi.adapter(ApiLogPayType::class.java, emptySet(), "paymentMethodType")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiLogPayAccountRequest").append(')') }

    override fun fromJson(reader: JsonReader): ApiLogPayAccountRequest {
        var emailAddress: String? = null
        var person: ApiLogPayAccountRequest.Person? = null
        var address: ApiLogPayAccountRequest.Address? = null
        var paymentMethodType: ApiLogPayType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, naming both the
                // property and the key; a repeated key simply overwrites the earlier value.
                0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "email", reader)
                1 -> person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("person", "person", reader)
                2 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address_residence", reader)
                // There is no null check here, so a JSON null leaves the payment type null, the
                // same as an absent key.
                3 -> paymentMethodType = nullableApiLogPayTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty here. For example, a body
        // holding only email and person fails on address_residence.
        return ApiLogPayAccountRequest(
            emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "email", reader),
            person = person ?: throw Util.missingProperty("person", "person", reader),
            address = address ?: throw Util.missingProperty("address", "address_residence", reader),
            paymentMethodType = paymentMethodType
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiLogPayAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("person")
        personAdapter.toJson(writer, value.person)
        writer.name("address_residence")
        addressAdapter.toJson(writer, value.address)
        writer.name("payment_method_type")
        nullableApiLogPayTypeAdapter.toJson(writer, value.paymentMethodType)
        writer.endObject()
    }
}
