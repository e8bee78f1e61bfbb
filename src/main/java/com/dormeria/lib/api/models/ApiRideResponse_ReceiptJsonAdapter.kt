/*
 * Maps a receipt object with receipt_type and attachment_url keys onto ApiRideResponse.Receipt,
 * whose properties are named type and url. fromJson accepts the keys in any order and requires
 * receipt_type. toJson writes both keys back under their JSON names.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideResponse_ReceiptJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.Receipt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receipt_type",
      "attachment_url")

  /**
   * Decodes receipt_type into the ReceiptType enum; the adapter Moshi returns for that type
   * decides which strings are accepted.
   */
  private val receiptTypeAdapter: JsonAdapter<ApiRideResponse.Receipt.ReceiptType> =
      moshi.adapter(ApiRideResponse.Receipt.ReceiptType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): ApiRideResponse.Receipt {
    var type: ApiRideResponse.Receipt.ReceiptType? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A receipt_type given as JSON null throws here, apart from the missing-key check made
          // when the Receipt is built.
          type = receiptTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "receipt_type", reader)
        }
        // There is no null check here, so an attachment_url of null or a missing key leaves url
        // null.
        1 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ApiRideResponse.Receipt(
        type = type ?: throw Util.missingProperty("type", "receipt_type", reader),
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideResponse.Receipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receipt_type")
    receiptTypeAdapter.toJson(writer, value_.type)
    writer.name("attachment_url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * The capacity 45 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 23 for
   * the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.Receipt").append(')')
  }
}
