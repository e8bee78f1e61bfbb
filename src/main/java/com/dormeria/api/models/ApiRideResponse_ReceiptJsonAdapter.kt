/*
 * Converts between a ride receipt's JSON object and a Receipt using Moshi. fromJson reads the
 * names once, passes each value to an adapter taken from the Moshi instance when this adapter is
 * built, and constructs the Receipt only after endObject. toJson writes the same two keys in a
 * fixed order.
 */
package com.dormeria.api.models

import com.dormeria.api.models.ApiRideResponse.Receipt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiRideResponse_ReceiptJsonAdapter(moshi: Moshi) :
  JsonAdapter<Receipt>() {
  /**
   * These indices select the when branches in fromJson: receipt_type is 0, attachment_url is 1,
   * and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receipt_type",
      "attachment_url")

  private val typeAdapter: JsonAdapter<Receipt.Type> = moshi.adapter(Receipt.Type::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Receipt").append(')') }

  public override fun fromJson(reader: JsonReader): Receipt {
    var type: Receipt.Type? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under receipt_type throws unexpectedNull right away; attachment_url may be
        // null.
        0 -> type = typeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "receipt_type", reader)

        1 -> url = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last one wins. If receipt_type never
    // appeared, type is still null here and the read fails with a missing-property error.
    return Receipt(
        type = type ?: throw Util.missingProperty("type", "receipt_type", reader),
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Receipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always passed to the writer, even when url is null; Moshi's JsonWriter drops
    // null values unless serializeNulls is set.
    writer.name("receipt_type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attachment_url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
