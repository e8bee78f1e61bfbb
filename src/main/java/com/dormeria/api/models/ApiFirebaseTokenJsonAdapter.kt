/*
 * Converts ApiFirebaseToken to and from a JSON object with the keys "jwt" and "encryption_key",
 * using Moshi. fromJson reads the keys in any order into local slots and then requires both of
 * them. toJson always writes both keys in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiFirebaseTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiFirebaseToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jwt", "encryption_key")

  /**
   * A single String adapter serves both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jwt")

  /**
   * The capacity of 38 matches "GeneratedJsonAdapter(ApiFirebaseToken)": 20 + 1 + 16 + 1
   * characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiFirebaseToken").append(')') }

  public override fun fromJson(reader: JsonReader): ApiFirebaseToken {
    var jwt: String? = null
    var encryptionKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "jwt" and 1 is "encryption_key", following options. A JSON null for either key
      // throws unexpectedNull, and an unknown key is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "jwt",
            reader)
        1 -> encryptionKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "encryptionKey", "encryption_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, after endObject.
    return ApiFirebaseToken(
        jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader),
        encryptionKey = encryptionKey ?: throw Util.missingProperty("encryptionKey",
            "encryption_key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiFirebaseToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jwt")
    stringAdapter.toJson(writer, value_.jwt)
    writer.name("encryption_key")
    stringAdapter.toJson(writer, value_.encryptionKey)
    writer.endObject()
  }
}
