/*
 * Reads and writes a PaymentRecovery as one JSON object through Moshi, handing each field to an
 * adapter for its type. Reading stores each recognized key's value in a nullable local, skips
 * unknown keys, and builds the object only after the closing brace once all six values are
 * present. Writing emits all six keys in a fixed order. The JSON key amount_object maps to the
 * property amount, both ways.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiFailedPaymentResponse_PaymentRecoveryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFailedPaymentResponse.PaymentRecovery>() {
  /**
   * selectName returns a key's position in this list (id is 0, payment_method is 5), so the when
   * branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "created_at", "updated_at", "amount_object", "rides", "payment_method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * created_at and updated_at share this one Instant adapter.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "createdAt")

  private val apiMoneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "amount")

  private val listOfApiRideResponseAdapter: JsonAdapter<List<ApiRideResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse::class.java),
      emptySet(), "rides")

  private val apiPaymentMethodAdapter: JsonAdapter<ApiPaymentMethod> =
      moshi.adapter(ApiPaymentMethod::class.java, emptySet(), "paymentMethod")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentResponse.PaymentRecovery").append(')') }

  /**
   * A key given with an explicit JSON null fails at once with unexpectedNull. A key that is absent
   * fails only after the object ends, with missingProperty. A duplicate key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): ApiFailedPaymentResponse.PaymentRecovery {
    reader.beginObject()
    var id: String? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var amount: ApiMoney? = null
    var rides: List<ApiRideResponse>? = null
    var paymentMethod: ApiPaymentMethod? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        2 -> updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        3 -> amount = apiMoneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount_object", reader)
        4 -> rides = listOfApiRideResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rides",
            "rides", reader)
        5 -> paymentMethod = apiPaymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentMethod", "payment_method", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a property missing from the input reaches these throws, since explicit nulls were
    // rejected in the loop.
    return ApiFailedPaymentResponse.PaymentRecovery(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount_object", reader),
        rides = rides ?: throw Util.missingProperty("rides", "rides", reader),
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
            "payment_method", reader))
  }

  /**
   * A null value is rejected, so nullable fields holding this type need the adapter wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentResponse.PaymentRecovery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    instantAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    instantAdapter.toJson(writer, value_.updatedAt)
    // The amount property is written under amount_object, the same key fromJson reads at index 3,
    // so a written object reads back the same.
    writer.name("amount_object")
    apiMoneyAdapter.toJson(writer, value_.amount)
    writer.name("rides")
    listOfApiRideResponseAdapter.toJson(writer, value_.rides)
    writer.name("payment_method")
    apiPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }
}
