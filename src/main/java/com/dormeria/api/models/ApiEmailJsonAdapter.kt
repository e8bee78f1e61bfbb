/*
 * Converts ApiEmail to and from a JSON object with snake_case keys, using a Moshi String adapter
 * for the address and one nullable Boolean adapter shared by the three flags. Reading stores each
 * recognized key in a local, skips unknown keys, and builds ApiEmail only after the closing brace,
 * so keys may arrive in any order. Writing emits all four keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiEmailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiEmail>() {
  /**
   * The position of each key here is the index selectName returns, so 0 is email_address and 3 is
   * confirmed; reordering this list means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "email_address",
      "newsletter",
      "receipt",
      "confirmed"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "emailAddress")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newsletter")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiEmail").append(')') }

  override fun fromJson(reader: JsonReader): ApiEmail {
    var emailAddress: String? = null
    var newsletter: Boolean? = null
    var receipt: Boolean? = null
    var confirmed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for email_address throws at once, while the three flags accept null and keep
        // it.
        0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("emailAddress", "email_address", reader)
        // If a key repeats, the last value read wins, since each branch simply overwrites its
        // local.
        1 -> newsletter = nullableBooleanAdapter.fromJson(reader)
        2 -> receipt = nullableBooleanAdapter.fromJson(reader)
        3 -> confirmed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When email_address never appeared, missingProperty throws; absent flags are passed through
    // as null.
    return ApiEmail(
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "email_address", reader),
        newsletter = newsletter,
        receipt = receipt,
        confirmed = confirmed
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiEmail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_address")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.name("newsletter")
    nullableBooleanAdapter.toJson(writer, value_.newsletter)
    writer.name("receipt")
    nullableBooleanAdapter.toJson(writer, value_.receipt)
    writer.name("confirmed")
    nullableBooleanAdapter.toJson(writer, value_.confirmed)
    writer.endObject()
  }
}
