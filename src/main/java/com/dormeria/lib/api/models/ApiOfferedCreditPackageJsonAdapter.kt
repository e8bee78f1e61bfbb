/*
 * Reads and writes ApiOfferedCreditPackage as a JSON object with cost and value keys, each a
 * nested ApiMoney object. One ApiMoney adapter serves both fields, so each nested object goes
 * through the same amount and currency rules.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ApiOfferedCreditPackageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiOfferedCreditPackage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cost", "value")

  private val costAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "cost")

  public override fun fromJson(reader: JsonReader): ApiOfferedCreditPackage {
    var cost: ApiMoney? = null
    var value_: ApiMoney? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> cost = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
        // Reading value reuses costAdapter since both fields share the ApiMoney type; a JSON null
        // here throws at once.
        1 -> value_ = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
      }
    }
    reader.endObject()
    // A package missing either cost or value throws missingProperty after the whole object is
    // consumed.
    return ApiOfferedCreditPackage(
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiOfferedCreditPackage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost")
    costAdapter.toJson(writer, value_.cost)
    writer.name("value")
    costAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 45 covers the 21-character prefix, the 23-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiOfferedCreditPackage").append(')')
  }
}
