/*
 * Converts ApiFailedPaymentRequest.PaymentMethod to and from a JSON object with the keys
 * payment_method_type and id. The type is required and is decoded by whatever adapter Moshi
 * supplies for PaymentMethodType, while id is an optional string. Reading gathers both into locals
 * and constructs the object after the closing brace.
 */
package com.dormeria.lib.api.models

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiinternal.Util
import payment.PaymentMethodType

public class ApiFailedPaymentRequest_PaymentMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFailedPaymentRequest.PaymentMethod>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id")

  private val paymentMethodTypeAdapter: JsonAdapter<PaymentMethodType> =
      moshi.adapter(PaymentMethodType::class.java, emptySet(), "paymentMethodType")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ApiFailedPaymentRequest.PaymentMethod {
    var paymentMethodType: PaymentMethodType? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null type throws at once, while an absent type throws missingProperty after the
        // object ends.
        0 -> paymentMethodType =
            paymentMethodTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodType",
            "payment_method_type", reader)
        // There is no null check, so a missing key leaves id null.
        1 -> id = idAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"abc"} throws for payment_method_type, while a type with no id yields id
    // = null.
    return ApiFailedPaymentRequest.PaymentMethod(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType",
            "payment_method_type", reader),
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentRequest.PaymentMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 59 = 21 + 37 + 1, the exact length of the result.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentRequest.PaymentMethod").append(')')
  }
}
