/*
 * Reads and writes an ApiFailedPaymentResponse.StripeIntent as a JSON object with three required
 * string fields. All three pass through one String adapter. Unknown keys are skipped on input, and
 * a missing or null field raises an error.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

internal class ApiFailedPaymentResponse_StripeIntentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiFailedPaymentResponse.StripeIntent>() {
  /**
   * Index 0 is "id", 1 is "client_secret" and 2 is "payment_method", which matches the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "client_secret",
      "payment_method")

  /**
   * This single adapter serves all three fields, since each of them is a String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity 59 is 21 for the prefix, plus 37 for "ApiFailedPaymentResponse.StripeIntent",
   * plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentResponse.StripeIntent").append(')') }

  override fun fromJson(reader: JsonReader): ApiFailedPaymentResponse.StripeIntent {
    var reader0 = reader
    reader0.beginObject()
    var id: String? = null
    var clientSecret: String? = null
    var paymentMethod: String? = null
    loop@ while (reader0.hasNext()) {
      when (reader0.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader0.skipName()
          // An unknown key is dropped together with its value, so the reader stays aligned on the
          // next name.
          reader0.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("id", "id", reader0)
        }
        1 -> {
          // A JSON null for client_secret fails at once, without waiting for the whole object to
          // be read.
          clientSecret = stringAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("clientSecret",
              "client_secret", reader0)
        }
        2 -> {
          paymentMethod = stringAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("paymentMethod",
              "payment_method", reader0)
        }
      }
    }
    reader0.endObject()
    // Each field still null at this point was absent from the JSON, and the first one in parameter
    // order is reported.
    return ApiFailedPaymentResponse.StripeIntent(
        id = id ?: throw Util.missingProperty("id", "id", reader0),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader0),
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method",
            reader0))
  }

  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentResponse.StripeIntent?) {
    // Nullable input is refused outright; nullSafe is the supported way to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always contains all three keys in this order, so output from toJson satisfies the
    // required-field checks in fromJson.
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
