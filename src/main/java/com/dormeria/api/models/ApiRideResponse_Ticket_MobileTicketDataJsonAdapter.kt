/*
 * Converts between the JSON object for a ticket's mobile data and a MobileTicketData, with
 * purchase_id and customer_code as its keys. Both keys hold required strings. One string adapter
 * reads and writes both. A null value fails at the moment it is read, and a missing key fails when
 * the object is built after endObject.
 */
package com.dormeria.api.models

import com.dormeria.api.models.ApiRideResponse.Ticket.MobileTicketData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiRideResponse_Ticket_MobileTicketDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<MobileTicketData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_id", "customer_code")

  /**
   * One adapter serves both fields because both are non-null strings; the "purchaseId" label is
   * only what Moshi uses for the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purchaseId")

  /**
   * Capacity 61 is 21 characters of prefix, 39 of the nested type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Ticket.MobileTicketData").append(')')
      }

  public override fun fromJson(reader: JsonReader): MobileTicketData {
    var purchaseId: String? = null
    var customerCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> purchaseId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseId", "purchase_id", reader)

        1 -> customerCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customerCode", "customer_code", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // purchaseId is checked first, so an object with neither key, such as {}, reports purchase_id
    // as missing rather than customer_code.
    return MobileTicketData(
        purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
        customerCode = customerCode ?: throw Util.missingProperty("customerCode", "customer_code",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MobileTicketData?) {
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
}
