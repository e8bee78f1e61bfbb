/*
 * Converts ApiProvider to and from JSON by streaming through a Moshi JsonReader or JsonWriter,
 * handing each property to a delegate adapter that Moshi supplies when this adapter is built.
 * fromJson first gathers every key into nullable locals, in whatever order the keys arrive, and
 * then builds the object. Required properties fail in two distinct ways: an explicit JSON null
 * throws as soon as it is read, while an absent key throws only after the whole object has been
 * consumed. toJson writes the same keys back in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiProviderJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiProvider>() {

  /**
   * The position of each key in this list is the index that selectName returns, so branches 0 to
   * 11 in fromJson depend on this exact order; inserting a key in the middle would shift every
   * later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "psp",
      "ride_payment_method_types", "service_credit_payment_method_types",
      "personal_discount_payment_method_types", "tip_payment_method_types",
      "stripe_payment_method_types", "logpay_payment_method_types", "service_credit_options",
      "stripe_account_id", "features", "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val paymentServiceProviderAdapter: JsonAdapter<ApiProvider.PaymentServiceProvider> =
      moshi.adapter(ApiProvider.PaymentServiceProvider::class.java, emptySet(), "paymentServiceProvider")

  /**
   * One set adapter serves all four payment-method-type properties because they share the element
   * type ApiPaymentMethodType.
   */
  private val setOfApiPaymentMethodTypeAdapter: JsonAdapter<Set<ApiPaymentMethodType>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, ApiPaymentMethodType::class.java),
      emptySet(), "ridePaymentMethodTypes")

  /**
   * Declared with a nullable result type, so a JSON null is stored as null instead of being
   * rejected as it is for the required sets above.
   */
  private val nullableSetOfApiStripeTypeAdapter: JsonAdapter<Set<ApiStripeType>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, ApiStripeType::class.java),
      emptySet(), "stripeTypes")

  private val nullableSetOfApiLogPayTypeAdapter: JsonAdapter<Set<ApiLogPayType>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, ApiLogPayType::class.java),
      emptySet(), "logPayTypes")

  private val nullableCreditOptionsAdapter: JsonAdapter<ApiProvider.CreditOptions?> =
      moshi.adapter(ApiProvider.CreditOptions::class.java, emptySet(), "creditOptions")

  /**
   * Same String type as stringAdapter, kept separate so stripe_account_id may be null while name
   * may not.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stripeAccountId")

  private val featuresAdapter: JsonAdapter<ApiProvider.Features> =
      moshi.adapter(ApiProvider.Features::class.java, emptySet(), "features")

  private val nullableApiAvatarAdapter: JsonAdapter<ApiAvatar?> =
      moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")

  override fun toString(): String = "GeneratedJsonAdapter(${"ApiProvider"})"

  override fun fromJson(reader: JsonReader): ApiProvider {
    reader.beginObject()
    // Every local starts as null so that, after the loop, null means the key never arrived or
    // carried null for an optional field.
    var name: String? = null
    var paymentServiceProvider: ApiProvider.PaymentServiceProvider? = null
    var ridePaymentMethodTypes: Set<ApiPaymentMethodType>? = null
    var serviceCreditPaymentMethodTypes: Set<ApiPaymentMethodType>? = null
    var personalDiscountPaymentMethodTypes: Set<ApiPaymentMethodType>? = null
    var tipPaymentMethodTypes: Set<ApiPaymentMethodType>? = null
    var stripeTypes: Set<ApiStripeType>? = null
    var logPayTypes: Set<ApiLogPayType>? = null
    var creditOptions: ApiProvider.CreditOptions? = null
    var stripeAccountId: String? = null
    var features: ApiProvider.Features? = null
    var avatar: ApiAvatar? = null
    // Keys may come in any order; if a key appears twice, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key throws here, reporting both the Kotlin name and the
        // JSON name, for example paymentServiceProvider and psp.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> paymentServiceProvider = paymentServiceProviderAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentServiceProvider", "psp", reader)
        2 -> ridePaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ridePaymentMethodTypes", "ride_payment_method_types", reader)
        3 -> serviceCreditPaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serviceCreditPaymentMethodTypes", "service_credit_payment_method_types", reader)
        4 -> personalDiscountPaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("personalDiscountPaymentMethodTypes", "personal_discount_payment_method_types", reader)
        5 -> tipPaymentMethodTypes = setOfApiPaymentMethodTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tipPaymentMethodTypes", "tip_payment_method_types", reader)
        // Optional keys store whatever the adapter returns, so a JSON null and a missing key both
        // end up as null.
        6 -> stripeTypes = nullableSetOfApiStripeTypeAdapter.fromJson(reader)
        7 -> logPayTypes = nullableSetOfApiLogPayTypeAdapter.fromJson(reader)
        8 -> creditOptions = nullableCreditOptionsAdapter.fromJson(reader)
        9 -> stripeAccountId = nullableStringAdapter.fromJson(reader)
        10 -> features = featuresAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("features", "features", reader)
        11 -> avatar = nullableApiAvatarAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes any nested object or array under the unknown key, so extra
          // fields sent by the server leave parsing unaffected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared fail here, after endObject. For example, JSON with every
    // key except features passes the loop and then throws missingProperty for features.
    return ApiProvider(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        paymentServiceProvider = paymentServiceProvider ?: throw
            Util.missingProperty("paymentServiceProvider", "psp", reader),
        ridePaymentMethodTypes = ridePaymentMethodTypes ?: throw
            Util.missingProperty("ridePaymentMethodTypes", "ride_payment_method_types", reader),
        serviceCreditPaymentMethodTypes = serviceCreditPaymentMethodTypes ?: throw
            Util.missingProperty("serviceCreditPaymentMethodTypes", "service_credit_payment_method_types", reader),
        personalDiscountPaymentMethodTypes = personalDiscountPaymentMethodTypes ?: throw
            Util.missingProperty("personalDiscountPaymentMethodTypes", "personal_discount_payment_method_types", reader),
        tipPaymentMethodTypes = tipPaymentMethodTypes ?: throw
            Util.missingProperty("tipPaymentMethodTypes", "tip_payment_method_types", reader),
        stripeTypes = stripeTypes,
        logPayTypes = logPayTypes,
        creditOptions = creditOptions,
        stripeAccountId = stripeAccountId,
        features = features ?: throw Util.missingProperty("features", "features", reader),
        avatar = avatar
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProvider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written with their JSON names in the same order as options, so output from here can
    // be read back by fromJson.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("psp")
    paymentServiceProviderAdapter.toJson(writer, value_.paymentServiceProvider)
    writer.name("ride_payment_method_types")
    setOfApiPaymentMethodTypeAdapter.toJson(writer, value_.ridePaymentMethodTypes)
    writer.name("service_credit_payment_method_types")
    setOfApiPaymentMethodTypeAdapter.toJson(writer, value_.serviceCreditPaymentMethodTypes)
    writer.name("personal_discount_payment_method_types")
    setOfApiPaymentMethodTypeAdapter.toJson(writer, value_.personalDiscountPaymentMethodTypes)
    writer.name("tip_payment_method_types")
    setOfApiPaymentMethodTypeAdapter.toJson(writer, value_.tipPaymentMethodTypes)
    writer.name("stripe_payment_method_types")
    // Null optional values are handed to the nullable adapters unchanged; whether the key then
    // appears in the output depends on the writer's serializeNulls setting.
    nullableSetOfApiStripeTypeAdapter.toJson(writer, value_.stripeTypes)
    writer.name("logpay_payment_method_types")
    nullableSetOfApiLogPayTypeAdapter.toJson(writer, value_.logPayTypes)
    writer.name("service_credit_options")
    nullableCreditOptionsAdapter.toJson(writer, value_.creditOptions)
    writer.name("stripe_account_id")
    nullableStringAdapter.toJson(writer, value_.stripeAccountId)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.name("avatar")
    nullableApiAvatarAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }
}
