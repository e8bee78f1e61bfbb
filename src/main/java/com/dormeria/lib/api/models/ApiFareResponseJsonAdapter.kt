/*
 * Converts ApiFareResponse to and from a JSON object whose snake_case keys map onto the model's
 * camelCase properties. Reading matches each key against the options table by index and passes the
 * value to the adapter for that property's type. The value is held in a local until the object
 * closes, and the constructor call then rejects any required property that is still unset. Writing
 * emits all six keys in a fixed order through the same adapters, so anything written here reads
 * back through the same option slots. Each adapter is looked up once from the Moshi instance
 * passed to the constructor.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ApiFareResponse Moshi adapter
 */
class ApiFareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFareResponse>() {

    /**
     * The position of each key in this list is the index that selectName returns, and the branches
     * in fromJson depend on that order; inserting or reordering a key without renumbering those
     * branches would send values to the wrong property.
     */
    private val options = JsonReader.Options.of(
        "id",
        "version",
        "booking_price",
        "booking_price_type",
        "final_price",
        "show_custom_message"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        setOf(),
        "id"
    )

    /**
     * This adapter is looked up with the primitive int class, but a JSON null still comes back as
     * null and is rejected in fromJson.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        setOf(),
        "version"
    )

    private val bookingPriceAdapter = moshi.adapter<ApiMoney>(
        ApiMoney::class.java,
        setOf(),
        "bookingPrice"
    )

    private val bookingPriceTypeAdapter = moshi.adapter<ApiFareResponse.BookingPriceType>(
        ApiFareResponse.BookingPriceType::class.java,
        setOf(),
        "bookingPriceType"
    )

    /**
     * finalPrice is the only property that may be null, so its value is taken from this adapter
     * without a null check.
     */
    private val finalPriceAdapter = moshi.adapter<ApiMoney?>(
        ApiMoney::class.java,
        setOf(),
        "finalPrice"
    )

    /**
     * The adapter is typed as nullable, but fromJson still rejects a null value for
     * show_custom_message.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaPrimitiveType!!,
        setOf(),
        "showCustomMessage"
    )

    override fun fromJson(reader: JsonReader): ApiFareResponse? {
        reader.beginObject()
        var id: String? = null
        var version: Int? = null
        var bookingPrice: ApiMoney? = null
        var bookingPriceType: ApiFareResponse.BookingPriceType? = null
        var finalPrice: ApiMoney? = null
        var showCustomMessage: Boolean? = null

        // A key that occurs twice keeps its later value. A present key with a JSON null fails at
        // once through unexpectedNull, while an absent key is only detected after the loop.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                2 -> bookingPrice =
                    bookingPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookingPrice",
                        "booking_price",
                        reader
                    )
                3 -> bookingPriceType =
                    bookingPriceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookingPriceType",
                        "booking_price_type",
                        reader
                    )
                // An explicit null and an absent final_price both leave finalPrice null.
                4 -> finalPrice = finalPriceAdapter.fromJson(reader)
                5 -> showCustomMessage =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showCustomMessage",
                        "show_custom_message",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required values are checked here rather than in the loop, and the arguments are
        // evaluated in the order written. For example, an object holding only id and version
        // throws missingProperty for booking_price.
        return ApiFareResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            bookingPrice = bookingPrice ?: throw Util.missingProperty("bookingPrice", "booking_price", reader),
            bookingPriceType = bookingPriceType
                ?: throw Util.missingProperty("bookingPriceType", "booking_price_type", reader),
            finalPrice = finalPrice,
            showCustomMessage = showCustomMessage
                ?: throw Util.missingProperty("showCustomMessage", "show_custom_message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiFareResponse?) {
        if (response == null) {
            // Callers that need to write a null ApiFareResponse must wrap this adapter with
            // nullSafe(), which deals with null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("version")
        intAdapter.toJson(writer, response.version)
        writer.name("booking_price")
        bookingPriceAdapter.toJson(writer, response.bookingPrice)
        writer.name("booking_price_type")
        bookingPriceTypeAdapter.toJson(writer, response.bookingPriceType)
        // The final_price name is written even when finalPrice is null, and finalPriceAdapter
        // produces the value.
        writer.name("final_price")
        finalPriceAdapter.toJson(writer, response.finalPrice)
        writer.name("show_custom_message")
        booleanAdapter.toJson(writer, response.showCustomMessage)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters for the prefix with its
     * opening parenthesis, 15 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiFareResponse").append(')')
    }
}
