/*
 * Handles one element of a ticket's mobile_ticket_data list, mapping purchase_id and customer_code
 * to ApiRideResponse.Ticket.MobileTicketData. Both keys are required and must not be null.
 * fromJson fails on either a JSON null or a missing key, and the exception names the property and
 * its JSON key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideResponse_Ticket_MobileTicketDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Ticket.MobileTicketData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_id", "customer_code")

  /**
   * One non-null String adapter serves both keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "purchaseId")

  override fun fromJson(reader: JsonReader): ApiRideResponse.Ticket.MobileTicketData {
    var purchaseId: String? = null
    var customerCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once; a later duplicate key replaces the first value.
        0 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchase_id",
            reader)
        1 -> customerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerCode",
            "customer_code", reader)
      }
    }
    reader.endObject()
    // Reached only after endObject. Each missing key throws here, and purchase_id is checked
    // first.
    return ApiRideResponse.Ticket.MobileTicketData(
        purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
        customerCode = customerCode ?: throw Util.missingProperty("customerCode", "customer_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideResponse.Ticket.MobileTicketData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase_id")
    stringAdapter.toJson(writer, value_.purchaseId)
    writer.name("customer_code")
    stringAdapter.toJson(writer, value_.customerCode)
    writer.endObject()
  }

  /**
   * The capacity 61 is 21 for the prefix, 39 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Ticket.MobileTicketData").append(')')
  }
}
