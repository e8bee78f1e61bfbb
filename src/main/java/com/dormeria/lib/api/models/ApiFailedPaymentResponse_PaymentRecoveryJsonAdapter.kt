/*
 * Converts an ApiFailedPaymentResponse.PaymentRecovery to and from JSON with Moshi. fromJson
 * matches snake_case keys against the options table and hands each value to an adapter for its
 * type. It builds the object only after the whole JSON object has been read. toJson writes all six
 * keys in a fixed order. Every property is required and must not be null in either direction.
 */
package com.dormeria.lib.api.models

import java.time.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

internal class ApiFailedPaymentResponse_PaymentRecoveryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiFailedPaymentResponse.PaymentRecovery>() {
  /**
   * The order of these names sets the index that selectName returns: "id" is 0 and
   * "payment_method" is 5. The when branches in fromJson depend on that order, so reordering here
   * must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "created_at", 
      "updated_at", 
      "amount", 
      "rides", 
      "payment_method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Both created_at and updated_at go through this one adapter, so both use whatever Instant
   * format the Moshi instance has registered.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "createdAt")

  private val moneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(),
      "amount")

  /**
   * newParameterizedType keeps the element type, so Moshi finds an adapter for
   * List<ApiRideResponse> rather than for a raw List.
   */
  private val rideListAdapter: JsonAdapter<List<ApiRideResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiRideResponse::class.java),
      emptySet(), "rides")

  private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodResponse> =
      moshi.adapter(ApiPaymentMethodResponse::class.java, emptySet(), "paymentMethod")

  /**
   * The capacity 62 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 40 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ApiFailedPaymentResponse.PaymentRecovery").append(')') }

  override fun fromJson(reader: JsonReader): ApiFailedPaymentResponse.PaymentRecovery {
    var reader0 = reader
    reader0.beginObject()
    var id: String? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var amount: ApiMoney? = null
    var rides: List<ApiRideResponse>? = null
    var paymentMethod: ApiPaymentMethodResponse? = null
    // Keys may arrive in any order. Each match overwrites its local, so a duplicated key keeps its
    // last value.
    loop@ while (reader0.hasNext()) {
      when (reader0.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader0.skipName()
          // Skipping the name and then the value discards an unknown key along with its whole
          // value, nested content included, so extra fields do not break parsing.
          reader0.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here, naming both the property and the JSON key. A key
          // that is absent is caught later, when the object is built.
          id = stringAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("id", "id", reader0)
        }
        1 -> {
          createdAt = instantAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader0)
        }
        2 -> {
          updatedAt = instantAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("updatedAt",
              "updated_at", reader0)
        }
        3 -> {
          amount = moneyAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("amount", "amount",
              reader0)
        }
        4 -> {
          rides = rideListAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("rides", "rides",
              reader0)
        }
        5 -> {
          paymentMethod = paymentMethodAdapter.fromJson(reader0) ?: throw Util.unexpectedNull("paymentMethod",
              "payment_method", reader0)
        }
      }
    }
    reader0.endObject()
    // A key that never appeared leaves its local null, and missingProperty throws. The checks run
    // in parameter order, so the first missing property is the one reported.
    return ApiFailedPaymentResponse.PaymentRecovery(
        id = id ?: throw Util.missingProperty("id", "id", reader0),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader0),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader0),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader0),
        rides = rides ?: throw Util.missingProperty("rides", "rides", reader0),
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method",
            reader0))
  }

  override fun toJson(writer: JsonWriter, value_: ApiFailedPaymentResponse.PaymentRecovery?) {
    if (value_ == null) {
      // A null top-level value is rejected; callers that need null must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are written in the same snake_case spelling that fromJson accepts, so output from
    // toJson reads back unchanged.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    instantAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    instantAdapter.toJson(writer, value_.updatedAt)
    writer.name("amount")
    moneyAdapter.toJson(writer, value_.amount)
    writer.name("rides")
    rideListAdapter.toJson(writer, value_.rides)
    writer.name("payment_method")
    paymentMethodAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }
}
