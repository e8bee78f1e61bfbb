/*
 * Converts an ApiTicketingVoucherResponse to and from JSON, where id, state and price are required
 * and product and ticket may be null or absent. Nested money, product and ticket objects are
 * delegated to the adapters Moshi supplies for those types. fromJson fills nullable locals while
 * reading keys, then enforces the presence of the three required fields after the object is
 * closed.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiTicketingVoucherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingVoucherResponse>() {

    /**
     * Indices follow this order: id 0, state 1, price 2, product 3, ticket 4.
     */
    private val options = JsonReader.Options.of("id", "state", "price", "product", "ticket")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stateAdapter: JsonAdapter<ApiTicketingVoucherResponse.VoucherState> = moshi.adapter(
        ApiTicketingVoucherResponse.VoucherState::class.java,
        emptySet(),
        "state"
    )
    private val moneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "price")
    private val productAdapter: JsonAdapter<ApiTicketingProductResponse> = moshi.adapter(
        ApiTicketingProductResponse::class.java,
        emptySet(),
        "product"
    )
    /**
     * Declared with a nullable Ticket type because a missing or null ticket is a legal result.
     */
    private val ticketAdapter: JsonAdapter<ApiTicketingVoucherResponse.Ticket?> = moshi.adapter(
        ApiTicketingVoucherResponse.Ticket::class.java,
        emptySet(),
        "ticket"
    )

    override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse {
        var id: String? = null
        var state: ApiTicketingVoucherResponse.VoucherState? = null
        var price: ApiMoney? = null
        var product: ApiTicketingProductResponse? = null
        var ticket: ApiTicketingVoucherResponse.Ticket? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                2 -> price = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                // There is no null check for product or ticket: a JSON null stores null, and an
                // absent key leaves the initial null.
                3 -> product = productAdapter.fromJson(reader)
                4 -> ticket = ticketAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first three arguments are checked, so an object carrying only id, state and
        // price still yields a voucher whose product and ticket are null.
        return ApiTicketingVoucherResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            state ?: throw Util.missingProperty("state", "state", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            product,
            ticket
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTicketingVoucherResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("price")
        moneyAdapter.toJson(writer, value.price)
        // The product and ticket keys are written even when their values are null, which leaves
        // null handling to the delegate adapters and the writer.
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("ticket")
        ticketAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("ApiTicketingVoucherResponse")
            append(')')
        }
    }
}
