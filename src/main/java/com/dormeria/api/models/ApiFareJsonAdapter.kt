/*
 * Converts ApiFare objects to and from JSON objects with snake_case keys, using Moshi. One child
 * adapter per field type is taken from the Moshi instance at construction and reused by both
 * directions. fromJson fills local nullable slots in whatever key order arrives and then builds
 * the ApiFare. toJson writes the keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiFareJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiFare>() {
  /**
   * The position in this list is the index selectName returns, so the when branches in fromJson
   * depend on this exact order; for example, "booking_price_type" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "version",
      "booking_price_object",
      "booking_price_type",
      "final_price_object")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "bookingPrice")

  private val bookingPriceTypeAdapter: JsonAdapter<ApiFare.BookingPriceType> =
      moshi.adapter(ApiFare.BookingPriceType::class.java, emptySet(), "bookingPriceType")

  /**
   * This has the same ApiMoney type as apiMoneyAdapter but is typed nullable, because finalPrice
   * is the only property that accepts a JSON null.
   */
  private val nullableApiMoneyAdapter: JsonAdapter<ApiMoney?> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "finalPrice")

  /**
   * The capacity of 29 is the exact length of "GeneratedJsonAdapter(ApiFare)": 20 + 1 + 7 + 1
   * characters.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiFare").append(')') }

  public override fun fromJson(reader: JsonReader): ApiFare {
    var id: String? = null
    var version: Int? = null
    var bookingPrice: ApiMoney? = null
    var bookingPriceType: ApiFare.BookingPriceType? = null
    var finalPrice: ApiMoney? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a required key fails at once through unexpectedNull, which names both the
      // Kotlin property and the JSON key. Unknown names return -1.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        2 -> bookingPrice = apiMoneyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bookingPrice", "booking_price_object", reader)
        3 -> bookingPriceType = bookingPriceTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bookingPriceType", "booking_price_type", reader)
        // There is no null check here, so an explicit null and an absent key both leave finalPrice
        // null.
        4 -> finalPrice = nullableApiMoneyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are caught only here, after the whole object is read. With duplicate
    // keys, the last value wins.
    return ApiFare(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        bookingPrice = bookingPrice ?: throw Util.missingProperty("bookingPrice",
            "booking_price_object", reader),
        bookingPriceType = bookingPriceType ?: throw Util.missingProperty("bookingPriceType",
            "booking_price_type", reader),
        finalPrice = finalPrice
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiFare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written, in options order, and finalPrice goes through the nullable
    // adapter.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("booking_price_object")
    apiMoneyAdapter.toJson(writer, value_.bookingPrice)
    writer.name("booking_price_type")
    bookingPriceTypeAdapter.toJson(writer, value_.bookingPriceType)
    writer.name("final_price_object")
    nullableApiMoneyAdapter.toJson(writer, value_.finalPrice)
    writer.endObject()
  }
}
