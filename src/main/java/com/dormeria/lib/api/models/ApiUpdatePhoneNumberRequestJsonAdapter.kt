/*
 * Converts ApiUpdatePhoneNumberRequest to and from a JSON object whose phone_number and code keys
 * must both be present non-null strings. fromJson reads keys in any order into nullable locals,
 * skips unknown keys and builds the object after endObject. toJson writes phone_number and then
 * code.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUpdatePhoneNumberRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUpdatePhoneNumberRequest>() {
  /**
   * Positions in this list are the branch numbers in fromJson: 0 is phone_number and 1 is code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  override fun fromJson(reader: JsonReader): ApiUpdatePhoneNumberRequest {
    var phoneNumber: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        1 -> code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key left out of the object leaves its local null and fails here with missingProperty,
    // while an explicit JSON null already failed above with unexpectedNull.
    return ApiUpdatePhoneNumberRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiUpdatePhoneNumberRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * Initial capacity 49 is 21 + 27 + 1, the lengths of the three appended parts.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiUpdatePhoneNumberRequest").append(')') }
}
