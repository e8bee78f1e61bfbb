/*
 * Converts ApiPaymentMethodRequest to and from JSON with the keys payment_method_type, id and
 * summary. Only payment_method_type is required: an explicit null raises unexpectedNull while
 * reading, and an absent key raises missingProperty after endObject. id and summary take whatever
 * their adapters return, so an absent or null key leaves them null. The summary object goes to the
 * adapter Moshi resolves for Summary, and the type value goes to the one for PaymentMethodType.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import payment.PaymentMethodType

public class ApiPaymentMethodRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiPaymentMethodRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type", "id", "summary")

  private val paymentMethodTypeAdapter: JsonAdapter<PaymentMethodType> =
      moshi.adapter(PaymentMethodType::class.java, emptySet(), "paymentMethodType")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val summaryAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary> =
      moshi.adapter(ApiPaymentMethodRequest.Summary::class.java, emptySet(), "summary")

  public override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest {
    var paymentMethodType: PaymentMethodType? = null
    var id: String? = null
    var summary: ApiPaymentMethodRequest.Summary? = null
    reader.beginObject()
    // Each matched key reassigns its local, so if a key repeats, the later value replaces the
    // earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentMethodType = paymentMethodTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentMethodType", "payment_method_type", reader)
        // Unlike payment_method_type there is no null check here, so a JSON null for id is stored
        // as it is.
        1 -> id = idAdapter.fromJson(reader)
        2 -> summary = summaryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaymentMethodRequest(
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "payment_method_type", reader),
        id = id,
        summary = summary
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPaymentMethodRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_type")
    paymentMethodTypeAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("summary")
    summaryAdapter.toJson(writer, value_.summary)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact output length: 21 prefix characters, 23 for the class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest").append(')') }
}
