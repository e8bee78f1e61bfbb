/*
 * Reads and writes the nested payment method object of a failed-payment request, which has a
 * required payment_method_type and an optional id. The type value goes to the adapter Moshi
 * supplies for ApiPaymentMethodType, so the strings it accepts are decided there. Parsing takes
 * keys in any order, skips unknown ones and fails if the type is null or absent. Writing always
 * emits both keys in the same order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFailedPaymentRequest_PaymentMethodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiFailedPaymentRequest.PaymentMethod>() {
  /**
   * Indexes 0 and 1 here are the branch numbers checked in fromJson, so the two must be kept in
   * step.
   */
  private val options = JsonReader.Options.of("payment_method_type", "id")

  private val apiPaymentMethodTypeAdapter: JsonAdapter<ApiPaymentMethodType> =
      moshi.adapter(ApiPaymentMethodType::class.java, emptySet(), "paymentMethodType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentRequest.PaymentMethod").append(')') }

  override fun fromJson(reader: JsonReader): ApiFailedPaymentRequest.PaymentMethod {
    var paymentMethodType: ApiPaymentMethodType? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null type fails here straight away, while a missing key fails only when the
        // object is built after endObject.
        0 -> paymentMethodType = apiPaymentMethodTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentMethodType", "payment_method_type", reader)
        // id may be null or missing, and either way it stays null; if the key repeats, the last
        // value is kept.
        1 -> id = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFailedPaymentRequest.PaymentMethod(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType",
            "payment_method_type", reader),
        id = id
    )
  }

  /**
   * Null is rejected instead of being written; wrap the adapter with nullSafe() where the field
   * itself may be null.
   */
  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentRequest.PaymentMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    apiPaymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
