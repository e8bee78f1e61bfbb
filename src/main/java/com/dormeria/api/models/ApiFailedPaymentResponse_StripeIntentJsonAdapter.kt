/*
 * Reads and writes a StripeIntent as one JSON object of three string fields: id, client_secret and
 * payment_method. fromJson gathers the values into nullable locals as keys match, skips unknown
 * keys, and requires all three once the object closes. toJson writes the three keys in a fixed
 * order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFailedPaymentResponse_StripeIntentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFailedPaymentResponse.StripeIntent>() {
  /**
   * selectName returns positions 0 to 2 from this list, and the when branches in fromJson rely on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "client_secret",
      "payment_method")

  /**
   * All three fields are strings, so this single adapter handles them all.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentResponse.StripeIntent").append(')') }

  /**
   * An explicit null fails at once with unexpectedNull, while an absent key fails with
   * missingProperty after endObject. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ApiFailedPaymentResponse.StripeIntent {
    reader.beginObject()
    var id: String? = null
    var clientSecret: String? = null
    var paymentMethod: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
            "client_secret", reader)
        2 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentMethod", "payment_method", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFailedPaymentResponse.StripeIntent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader), paymentMethod =
        paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader))
  }

  /**
   * Passing null throws, so callers that may hold a null StripeIntent need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentResponse.StripeIntent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("payment_method")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }
}
