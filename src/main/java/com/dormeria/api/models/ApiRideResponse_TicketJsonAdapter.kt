/*
 * Converts between a ride ticket's JSON object and a Ticket using Moshi, with host,
 * mobile_ticket_data and ticket_url as its keys. fromJson keeps each value in a nullable local,
 * skips unknown keys, and builds the Ticket after endObject. At that point ticket_url must have
 * been seen. toJson writes all three keys in the same order as the options table.
 */
package com.dormeria.api.models

import com.dormeria.api.models.ApiRideResponse.Ticket
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiRideResponse_TicketJsonAdapter(moshi: Moshi) :
  JsonAdapter<Ticket>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host", "mobile_ticket_data",
      "ticket_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "host")

  /**
   * Reads a JSON array whose elements go through the adapter this Moshi instance supplies for
   * MobileTicketData. Both the list and each element may be null, so an absent key or a null array
   * leaves mobileTicketData null.
   */
  private val nullableListOfNullableMobileTicketDataAdapter:
      JsonAdapter<List<Ticket.MobileTicketData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Ticket.MobileTicketData::class.java), emptySet(), "mobileTicketData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ticketUrl")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Ticket").append(')') }

  public override fun fromJson(reader: JsonReader): Ticket {
    var host: String? = null
    var mobileTicketData: List<Ticket.MobileTicketData?>? = null
    var ticketUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> host = nullableStringAdapter.fromJson(reader)

        1 -> mobileTicketData = nullableListOfNullableMobileTicketDataAdapter.fromJson(reader)

        // ticket_url is the only required key: a JSON null here throws unexpectedNull at once, and
        // host or mobile_ticket_data may stay null.
        2 -> ticketUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ticketUrl", "ticket_url", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"host":"h"} with no ticket_url reaches this point with ticketUrl null, so
    // missingProperty is thrown instead of a Ticket being built.
    return Ticket(
        host = host,
        mobileTicketData = mobileTicketData,
        ticketUrl = ticketUrl ?: throw Util.missingProperty("ticketUrl", "ticket_url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are written in the same order as the options table, so reading back what was
    // written fills every field.
    writer.name("host")
    nullableStringAdapter.toJson(writer, value_.host)
    writer.name("mobile_ticket_data")
    nullableListOfNullableMobileTicketDataAdapter.toJson(writer, value_.mobileTicketData)
    writer.name("ticket_url")
    stringAdapter.toJson(writer, value_.ticketUrl)
    writer.endObject()
  }
}
