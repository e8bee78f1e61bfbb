/*
 * Converts ApiFailedPaymentRequest to and from a JSON object with the keys amount, ride_ids,
 * payment_method and paypal_secure_element, passing each value to an adapter taken from the given
 * Moshi instance. fromJson collects the fields into nullable locals in whatever order the keys
 * arrive, and builds the object only after the whole JSON object is read. So a missing required
 * key is reported after reading ends, not when it is first noticed. toJson writes all four keys in
 * a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiFailedPaymentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiFailedPaymentRequest>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the numbered branches in fromJson.
   */
  private val options = JsonReader.Options.of("amount", "ride_ids", "payment_method",
      "paypal_secure_element")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "amount")

  private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rideIds")

  private val paymentMethodAdapter: JsonAdapter<ApiFailedPaymentRequest.PaymentMethod> = moshi.adapter(ApiFailedPaymentRequest.PaymentMethod::class.java, emptySet(), "paymentMethod")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "paypalSecureElement")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentRequest").append(')') }

  /**
   * Each required field fails in one of two ways. An explicit JSON null throws unexpectedNull at
   * once. An absent key throws missingProperty once endObject has run. A repeated key overwrites
   * the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): ApiFailedPaymentRequest {
    var amount: Int? = null
    var rideIds: List<String>? = null
    var paymentMethod: ApiFailedPaymentRequest.PaymentMethod? = null
    var paypalSecureElement: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)

        1 -> rideIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideIds",
            "ride_ids", reader)

        2 -> paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
            "payment_method", reader)

        // paypal_secure_element may be null or left out, and both cases leave it null in the
        // result.
        3 -> paypalSecureElement = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFailedPaymentRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        rideIds = rideIds ?: throw Util.missingProperty("rideIds", "ride_ids", reader),
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
            "payment_method", reader),
        paypalSecureElement = paypalSecureElement
    )
  }

  /**
   * A null value is refused instead of being written as JSON null; callers that need nulls wrap
   * this adapter with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("ride_ids")
    listOfStringAdapter.toJson(writer, value_.rideIds)
    writer.name("payment_method")
    paymentMethodAdapter.toJson(writer, value_.paymentMethod)
    // The name is written even when the value is null; whether the null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("paypal_secure_element")
    nullableStringAdapter.toJson(writer, value_.paypalSecureElement)
    writer.endObject()
  }
}
