/*
 * Converts ApiPaymentMethodCreationRequest to and from a JSON object whose two keys are both
 * required. fromJson matches each name against options by index, skips unknown keys, and builds
 * the object only after endObject. toJson writes both keys in a fixed order. The details value is
 * handed to whatever adapter Moshi resolves for Details.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPaymentMethodCreationRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiPaymentMethodCreationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethodType")

  private val detailsAdapter: JsonAdapter<ApiPaymentMethodCreationRequest.Details> =
      moshi.adapter(ApiPaymentMethodCreationRequest.Details::class.java, emptySet(), "details")

  public override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest {
    var paymentMethodType: String? = null
    var details: ApiPaymentMethodCreationRequest.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, so branches 0 and 1 must stay in
      // the same order as the names listed there.
      when (reader.selectName(options)) {
        0 -> paymentMethodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentMethodType", "payment_method_type", reader)
        1 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null at this point means the key never appeared, so it is reported as missing rather than as
    // an explicit JSON null.
    return ApiPaymentMethodCreationRequest(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "payment_method_type", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ApiPaymentMethodCreationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    stringAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }

  /**
   * Capacity 53 is the exact output length: 21 characters of prefix, 31 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest").append(')') }
}
