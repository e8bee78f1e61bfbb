/*
 * Converts a ticket object to ApiRideResponse.Ticket and back. Of its three keys, only ticket_url
 * is required: fromJson rejects it when it is null or missing. host and mobile_ticket_data may be
 * missing and then stay null. The mobile_ticket_data list is decoded element by element through
 * the adapter Moshi supplies for MobileTicketData.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideResponse_TicketJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Ticket>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host", "mobile_ticket_data", "ticket_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "host")

  /**
   * The list adapter is built from a parameterized List type so that Moshi can choose the element
   * adapter. A JSON null here gives a null list, not an error.
   */
  private val nullableMobileTicketDataAdapter: JsonAdapter<List<ApiRideResponse.Ticket.MobileTicketData>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiRideResponse.Ticket.MobileTicketData::class.java), emptySet(), "mobileTicketData")

  /**
   * A second String adapter, separate from stringAdapter and used only for ticket_url.
   */
  private val ticketUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ticketUrl")

  override fun fromJson(reader: JsonReader): ApiRideResponse.Ticket {
    var host: String? = null
    var mobileTicketData: List<ApiRideResponse.Ticket.MobileTicketData>? = null
    var ticketUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> host = stringAdapter.fromJson(reader)
        1 -> mobileTicketData = nullableMobileTicketDataAdapter.fromJson(reader)
        // A null ticket_url throws here; a missing one is caught when the Ticket is built below.
        2 -> ticketUrl = ticketUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketUrl", "ticket_url",
            reader)
      }
    }
    reader.endObject()
    return ApiRideResponse.Ticket(
        host = host,
        mobileTicketData = mobileTicketData,
        ticketUrl = ticketUrl ?: throw Util.missingProperty("ticketUrl", "ticket_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideResponse.Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("mobile_ticket_data")
    nullableMobileTicketDataAdapter.toJson(writer, value_.mobileTicketData)
    writer.name("ticket_url")
    ticketUrlAdapter.toJson(writer, value_.ticketUrl)
    writer.endObject()
  }

  /**
   * The capacity 44 is 21 for the prefix, 22 for "ApiRideResponse.Ticket" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Ticket").append(')')
  }
}
