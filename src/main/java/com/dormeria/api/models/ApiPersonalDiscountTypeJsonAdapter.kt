/*
 * Reads and writes ApiPersonalDiscountType JSON. One String adapter serves id, title and
 * description, and a separate ApiMoney adapter handles the price. fromJson gathers the fields into
 * nullable locals while it scans the object, then constructs the model. All four fields are
 * required, so a null value or a missing key throws. toJson writes the four keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPersonalDiscountTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPersonalDiscountType>() {
    /**
     * The position in this list is the selectName result, for example price_object gives 3, so
     * reordering it means updating the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description", "price_object"
    )

    /**
     * This one adapter is reused for all three String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
        emptySet(), "price")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ApiPersonalDiscountType").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiPersonalDiscountType {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var price: ApiMoney? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // The first string is the Kotlin property and the second is the JSON key;
                        // the two differ only for price and price_object.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    price = apiMoneyAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price_object", reader)
                    }
                }
                -1 -> {
                    // Unrecognized keys (selectName -1) have both name and value skipped, so
                    // parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so any field still null here means its key never
        // appeared, and missingProperty reports it.
        return ApiPersonalDiscountType(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader), price = price ?: throw Util.missingProperty("price", "price_object",
                    reader)
        )
    }

    /**
     * A null model throws instead of being written as JSON null; wrap the adapter with nullSafe()
     * to get that.
     */
    override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("price_object")
        apiMoneyAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
