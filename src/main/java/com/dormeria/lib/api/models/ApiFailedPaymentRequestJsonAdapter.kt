/*
 * Reads and writes ApiFailedPaymentRequest as a JSON object. Each property goes through its own
 * adapter, taken from the Moshi instance at construction, and the nested payment method uses
 * whatever adapter Moshi supplies for PaymentMethod. fromJson collects values into local nullables
 * while walking the keys and builds the request after the object closes, so key order in the input
 * does not matter.
 */
package com.dormeria.lib.api.models

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiinternal.Util

public class ApiFailedPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFailedPaymentRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("amount", "ride_ids", "payment_method", "paypal_secure_element")

  private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "amount")

  private val rideIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rideIds")

  private val paymentMethodAdapter: JsonAdapter<ApiFailedPaymentRequest.PaymentMethod> =
      moshi.adapter(ApiFailedPaymentRequest.PaymentMethod::class.java, emptySet(),
      "paymentMethod")

  private val paypalSecureElementAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paypalSecureElement")

  /**
   * amount, ride_ids and payment_method are required and non-null, while paypal_secure_element is
   * optional; a key seen twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ApiFailedPaymentRequest {
    var amount: Int? = null
    var rideIds: List<String>? = null
    var paymentMethod: ApiFailedPaymentRequest.PaymentMethod? = null
    var paypalSecureElement: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws through unexpectedNull, while a missing key is reported by
        // missingProperty when the object is built.
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> rideIds = rideIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideIds", "ride_ids",
            reader)
        2 -> paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
            "payment_method", reader)
        // The result is stored without a null check, so an absent key leaves it null.
        3 -> paypalSecureElement = paypalSecureElementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"amount":5,"ride_ids":[],"payment_method":{...}} succeeds with
    // paypalSecureElement null, while leaving out ride_ids throws.
    return ApiFailedPaymentRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        rideIds = rideIds ?: throw Util.missingProperty("rideIds", "ride_ids", reader),
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method",
            reader),
        paypalSecureElement = paypalSecureElement
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("ride_ids")
    rideIdsAdapter.toJson(writer, value_.rideIds)
    writer.name("payment_method")
    paymentMethodAdapter.toJson(writer, value_.paymentMethod)
    // The key is written even when the value is null, and the null is handed to the adapter as it
    // is.
    writer.name("paypal_secure_element")
    paypalSecureElementAdapter.toJson(writer, value_.paypalSecureElement)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 + 23 + 1 characters.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentRequest").append(')')
  }
}
