/*
 * Converts ApiPaymentMethodRequest.Summary to and from a JSON object with the keys kind, title,
 * expiration and mandate_url. kind and title are checked twice: an explicit JSON null fails while
 * reading, and an absent key fails when the object is built after endObject. expiration and
 * mandate_url share one nullable String adapter and default to null. toJson writes all four names
 * in the same order as options.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPaymentMethodRequest_SummaryJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiPaymentMethodRequest.Summary>() {
  /**
   * Order matters because selectName returns indexes 0 to 3 into this list, and those must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "title", "expiration",
      "mandate_url")

  private val kindAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary.Kind> =
      moshi.adapter(ApiPaymentMethodRequest.Summary.Kind::class.java, emptySet(), "kind")

  /**
   * Both this adapter and stringAdapter are looked up for String, but this one carries the title
   * property name.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "expiration")

  public override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest.Summary {
    var kind: ApiPaymentMethodRequest.Summary.Kind? = null
    var title: String? = null
    var expiration: String? = null
    var mandateUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"kind": null} stops here with unexpectedNull for kind, while {"title":
        // "x"} reaches the constructor and fails with missingProperty for kind.
        0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> expiration = stringAdapter.fromJson(reader)
        3 -> mandateUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaymentMethodRequest.Summary(
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        expiration = expiration,
        mandateUrl = mandateUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodRequest.Summary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("expiration")
    stringAdapter.toJson(writer, value_.expiration)
    writer.name("mandate_url")
    stringAdapter.toJson(writer, value_.mandateUrl)
    writer.endObject()
  }

  /**
   * Capacity 53 is the exact output length: 21 prefix characters, 31 for the nested class name and
   * 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest.Summary").append(')') }
}
