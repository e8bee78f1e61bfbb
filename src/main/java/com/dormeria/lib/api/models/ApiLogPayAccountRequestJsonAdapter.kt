/*
 * Converts ApiLogPayAccountRequest to and from a JSON object whose keys differ from the Kotlin
 * property names, such as email for emailAddress and address_residence for address. Reading walks
 * the object key by key and hands each known value to a nested adapter taken from the Moshi
 * instance. The request is built only after endObject, once all three required fields have been
 * seen. Writing emits the four keys in a fixed order through the same nested adapters, so both
 * directions share one key mapping.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import payment.PaymentMethodType

internal class ApiLogPayAccountRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiLogPayAccountRequest>() {
    /**
     * Order matters here: selectName returns the position in this list, and the when branches in
     * fromJson depend on those positions, so any reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "person", "address_residence", "payment_method_type")

    private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emailAddress")

    private val personAdapter: JsonAdapter<ApiLogPayAccountRequest.Person> =
        moshi.adapter(ApiLogPayAccountRequest.Person::class.java, emptySet(), "person")

    private val addressAdapter: JsonAdapter<ApiLogPayAccountRequest.Address> =
        moshi.adapter(ApiLogPayAccountRequest.Address::class.java, emptySet(), "address")

    private val paymentMethodTypeAdapter: JsonAdapter<PaymentMethodType> =
        moshi.adapter(PaymentMethodType::class.java, emptySet(), "paymentMethodType")

    override fun fromJson(reader: JsonReader): ApiLogPayAccountRequest {
        var emailAddress: String? = null
        var person: ApiLogPayAccountRequest.Person? = null
        var address: ApiLogPayAccountRequest.Address? = null
        var paymentMethodType: PaymentMethodType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws a JsonDataException that names
                // both the property and the JSON key.
                0 -> emailAddress = emailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "emailAddress",
                                "email",
                                reader
                        )
                1 -> person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "person",
                        "person",
                        reader
                )
                2 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address_residence", reader)
                // payment_method_type is optional: a null value is accepted, and if the key is
                // absent the field stays null.
                3 -> paymentMethodType = paymentMethodTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing required keys throw here rather than in the loop, because absence is only known
        // after the whole object has been read.
        return ApiLogPayAccountRequest(
            emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "email", reader),
            person = person ?: throw Util.missingProperty("person", "person", reader),
            address = address ?: throw Util.missingProperty("address", "address_residence", reader),
            paymentMethodType = paymentMethodType
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiLogPayAccountRequest?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value.emailAddress)
        writer.name("person")
        personAdapter.toJson(writer, value.person)
        writer.name("address_residence")
        addressAdapter.toJson(writer, value.address)
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, value.paymentMethodType)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact result length: 21 for the prefix, 23 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiLogPayAccountRequest")
            .append(')')
    }
}
