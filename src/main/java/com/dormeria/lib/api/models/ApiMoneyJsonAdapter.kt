/*
 * Reads and writes ApiMoney as a two-key JSON object through Moshi, using an Int adapter for
 * amount and a String adapter for currency, both fetched once in the constructor. Unknown keys are
 * skipped, and explicit nulls or absent keys throw.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ApiMoneyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiMoney>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  /**
   * Moshi's Int adapter rejects non-integer numbers such as 12.5, so amount must arrive as a whole
   * number.
   */
  private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

  public override fun fromJson(reader: JsonReader): ApiMoney {
    var amount: Int? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
            reader)
      }
    }
    reader.endObject()
    // Amount is checked for null rather than zero, so a legitimate 0 passes; only an absent key
    // throws.
    return ApiMoney(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiMoney?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  /**
   * Capacity 30 equals the 21-character prefix, the 8-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiMoney").append(')')
  }
}
