/*
 * Converts ApiPaymentMethodCreationRequest.Details to and from a JSON object with three optional
 * string keys, and one String adapter serves all three fields. fromJson leaves any absent or null
 * key as null and makes no required-field checks, so an empty object {} yields a Details with
 * every field null. toJson always writes all three names and passes null values on to the String
 * adapter.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiPaymentMethodCreationRequest_DetailsJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiPaymentMethodCreationRequest.Details>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("stripe_payment_method_id", "braintree_nonce", "paypal_secure_element")

  /**
   * Typed as nullable because fromJson assigns its result directly, without the unexpectedNull
   * check that required fields get.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "stripePaymentMethodId")

  public override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest.Details {
    var stripePaymentMethodId: String? = null
    var braintreeNonce: String? = null
    var paypalSecureElement: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stripePaymentMethodId = stringAdapter.fromJson(reader)
        1 -> braintreeNonce = stringAdapter.fromJson(reader)
        2 -> paypalSecureElement = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaymentMethodCreationRequest.Details(
        stripePaymentMethodId = stripePaymentMethodId,
        braintreeNonce = braintreeNonce,
        paypalSecureElement = paypalSecureElement
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ApiPaymentMethodCreationRequest.Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripe_payment_method_id")
    stringAdapter.toJson(writer, value_.stripePaymentMethodId)
    writer.name("braintree_nonce")
    stringAdapter.toJson(writer, value_.braintreeNonce)
    writer.name("paypal_secure_element")
    stringAdapter.toJson(writer, value_.paypalSecureElement)
    writer.endObject()
  }

  /**
   * Capacity 61 is the exact output length: 21 prefix characters, 39 for the nested class name and
   * 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest.Details").append(')')
      }
}
