/*
 * Converts ApiPaymentMethodCreationRequest to and from a JSON object with the two fields
 * payment_method_type and details. Reading walks the object key by key, keeps the last value seen
 * for each known key and skips unknown keys. It builds the request only after the closing brace.
 * Writing emits both fields, in that order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPaymentMethodCreationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPaymentMethodCreationRequest>() {
  /**
   * Positions here are what selectName returns, so the 0 and 1 branches in fromJson must follow
   * this order; -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethodType")

  private val detailsAdapter: JsonAdapter<ApiPaymentMethodCreationRequest.Details> =
      moshi.adapter(ApiPaymentMethodCreationRequest.Details::class.java, emptySet(), "details")

  override fun toString(): String =
      buildString(53) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest {
    var paymentMethodType: String? = null
    var details: ApiPaymentMethodCreationRequest.Details? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while an absent key fails later, when the
          // request is built.
          paymentMethodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodType",
              "payment_method_type", reader)
        }
        1 -> {
          details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: for example, {"details": {...}} without a type throws
    // missingProperty for payment_method_type.
    return ApiPaymentMethodCreationRequest(
        paymentMethodType = paymentMethodType ?: throw
            Util.missingProperty("paymentMethodType", "payment_method_type", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodCreationRequest?) {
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
}
