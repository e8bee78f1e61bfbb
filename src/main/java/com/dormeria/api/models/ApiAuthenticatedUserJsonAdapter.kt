/*
 * Converts ApiAuthenticatedUser objects to and from JSON with Moshi, using sixteen snake_case
 * keys. fromJson reads the object once, matches each key to an index in a fixed options table, and
 * hands each value to a per-type adapter that the constructor obtained from the Moshi instance.
 * After the object closes, it checks that every required field arrived, then builds the user.
 * toJson writes all keys in the same fixed order through the same shared adapters, which hold no
 * per-call state.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiAuthenticatedUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAuthenticatedUser>() {
  /**
   * selectName returns a name's position in this table, so the when branches in fromJson depend on
   * this exact order. For example, "version" is index 4, and inserting a key before it would shift
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
      "registered", "version", "phone_number", "analytics_tracking", "email", "current_terms_accepted",
      "referring_user_set", "referral_code", "remaining_referrals", "allow_marketing",
      "airship_named_user_id", "logpay_customer_set", "unique_customer_id")

  /**
   * One instance serves both non-null string fields, id and phone_number. The trailing name
   * argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  /**
   * The primitive Boolean type backs the four required flags. Optional flags use the boxed type in
   * nullableBooleanAdapter below, so null can come back.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "registered")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "analyticsTracking")

  private val nullableApiEmailAdapter: JsonAdapter<ApiEmail?> = moshi.adapter(ApiEmail::class.java,
      emptySet(), "email")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "remainingReferrals")

  /**
   * The capacity of 42 matches the exact length of the text built here: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiAuthenticatedUser").append(')') }

  /**
   * Each local starts as null, which means "not seen yet". A duplicate key simply overwrites the
   * earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): ApiAuthenticatedUser {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var registered: Boolean? = null
    var version: Int? = null
    var phoneNumber: String? = null
    var analyticsTracking: Boolean? = null
    var email: ApiEmail? = null
    var currentTermsAccepted: Boolean? = null
    var referringUserSet: Boolean? = null
    var referralCode: String? = null
    var remainingReferrals: Int? = null
    var allowMarketing: Boolean? = null
    var airshipNamedUserId: String? = null
    var logpayCustomerSet: Boolean? = null
    var uniqueCustomerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here with unexpectedNull. A key that is
          // absent altogether fails later with missingProperty. For example, {"id":null} stops at
          // this check, while {} stops after endObject.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> {
          registered = booleanAdapter.fromJson(reader)
          if (registered == null) {
            throw Util.unexpectedNull("registered", "registered", reader)
          }
        }
        4 -> {
          version = intAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        5 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          if (phoneNumber == null) {
            throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
          }
        }
        6 -> analyticsTracking = nullableBooleanAdapter.fromJson(reader)
        7 -> email = nullableApiEmailAdapter.fromJson(reader)
        8 -> {
          currentTermsAccepted = booleanAdapter.fromJson(reader)
          if (currentTermsAccepted == null) {
            throw Util.unexpectedNull("currentTermsAccepted", "current_terms_accepted", reader)
          }
        }
        9 -> {
          referringUserSet = booleanAdapter.fromJson(reader)
          if (referringUserSet == null) {
            throw Util.unexpectedNull("referringUserSet", "referring_user_set", reader)
          }
        }
        10 -> referralCode = nullableStringAdapter.fromJson(reader)
        11 -> remainingReferrals = nullableIntAdapter.fromJson(reader)
        12 -> allowMarketing = nullableBooleanAdapter.fromJson(reader)
        13 -> airshipNamedUserId = nullableStringAdapter.fromJson(reader)
        14 -> {
          logpayCustomerSet = booleanAdapter.fromJson(reader)
          if (logpayCustomerSet == null) {
            throw Util.unexpectedNull("logpayCustomerSet", "logpay_customer_set", reader)
          }
        }
        15 -> uniqueCustomerId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the seven required fields are checked. They are checked in this order, so if several
    // are absent, id is reported first. Optional fields that never appeared pass to the
    // constructor as null.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (registered == null) {
      throw Util.missingProperty("registered", "registered", reader)
    }
    if (version == null) {
      throw Util.missingProperty("version", "version", reader)
    }
    if (phoneNumber == null) {
      throw Util.missingProperty("phoneNumber", "phone_number", reader)
    }
    if (currentTermsAccepted == null) {
      throw Util.missingProperty("currentTermsAccepted", "current_terms_accepted", reader)
    }
    if (referringUserSet == null) {
      throw Util.missingProperty("referringUserSet", "referring_user_set", reader)
    }
    if (logpayCustomerSet == null) {
      throw Util.missingProperty("logpayCustomerSet", "logpay_customer_set", reader)
    }
    // The null checks above let Kotlin smart-cast the required locals to non-null types here.
    return ApiAuthenticatedUser(
        id = id,
        firstName = firstName,
        lastName = lastName,
        registered = registered,
        version = version,
        phoneNumber = phoneNumber,
        analyticsTracking = analyticsTracking,
        email = email,
        currentTermsAccepted = currentTermsAccepted,
        referringUserSet = referringUserSet,
        referralCode = referralCode,
        remainingReferrals = remainingReferrals,
        allowMarketing = allowMarketing,
        airshipNamedUserId = airshipNamedUserId,
        logpayCustomerSet = logpayCustomerSet,
        uniqueCustomerId = uniqueCustomerId
    )
  }

  /**
   * Optional fields are passed to their adapters even when null. Whether a null key then appears
   * in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiAuthenticatedUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("registered")
    booleanAdapter.toJson(writer, value_.registered)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("analytics_tracking")
    nullableBooleanAdapter.toJson(writer, value_.analyticsTracking)
    writer.name("email")
    nullableApiEmailAdapter.toJson(writer, value_.email)
    writer.name("current_terms_accepted")
    booleanAdapter.toJson(writer, value_.currentTermsAccepted)
    writer.name("referring_user_set")
    booleanAdapter.toJson(writer, value_.referringUserSet)
    writer.name("referral_code")
    nullableStringAdapter.toJson(writer, value_.referralCode)
    writer.name("remaining_referrals")
    nullableIntAdapter.toJson(writer, value_.remainingReferrals)
    writer.name("allow_marketing")
    nullableBooleanAdapter.toJson(writer, value_.allowMarketing)
    writer.name("airship_named_user_id")
    nullableStringAdapter.toJson(writer, value_.airshipNamedUserId)
    writer.name("logpay_customer_set")
    booleanAdapter.toJson(writer, value_.logpayCustomerSet)
    writer.name("unique_customer_id")
    nullableStringAdapter.toJson(writer, value_.uniqueCustomerId)
    writer.endObject()
  }
}
