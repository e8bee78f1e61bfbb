/*
 * Maps ApiUpdateUserRequest to and from JSON. Only version must be present and non-null, while the
 * five other keys may be absent or null. fromJson reads values into nullable locals in any key
 * order, skips unknown keys and combines the values after endObject. toJson hands all six
 * properties to their adapters in a fixed order: version, first_name, last_name, email,
 * terms_accepted, analytics_tracking.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUpdateUserRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdateUserRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "first_name",
      "last_name", "email", "terms_accepted", "analytics_tracking")

  /**
   * Int comes from the primitive type while Boolean below uses the boxed type, which matches a
   * required version and nullable flags.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  /**
   * One adapter serves both first_name and last_name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val emailAdapter: JsonAdapter<ApiEmail> = moshi.adapter(ApiEmail::class.java, emptySet(),
      "email")

  /**
   * One adapter serves both terms_accepted and analytics_tracking.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "termsAccepted")

  override fun fromJson(reader: JsonReader): ApiUpdateUserRequest {
    var version: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: ApiEmail? = null
    var termsAccepted: Boolean? = null
    var analyticsTracking: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
        // Nullable fields take the adapter result as it is, so a JSON null and a missing key both
        // leave the property null.
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> email = emailAdapter.fromJson(reader)
        4 -> termsAccepted = booleanAdapter.fromJson(reader)
        5 -> analyticsTracking = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local analyticsTracking feeds the property tracking, keeping the key analytics_tracking
    // on both read and write.
    return ApiUpdateUserRequest(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        firstName = firstName,
        lastName = lastName,
        email = email,
        termsAccepted = termsAccepted,
        tracking = analyticsTracking
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdateUserRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.name("terms_accepted")
    booleanAdapter.toJson(writer, value_.termsAccepted)
    writer.name("analytics_tracking")
    booleanAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  /**
   * Initial capacity 42 is 21 + 20 + 1, the lengths of the appended parts.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiUpdateUserRequest").append(')') }
}
