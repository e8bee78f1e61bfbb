/*
 * Converts ApiFirebaseTokenResponse to and from a JSON object with Moshi's streaming reader and
 * writer. fromJson matches each name against options and reads both fields through one shared
 * String adapter. It fails if either field is null or absent. toJson writes the two names in a
 * fixed order.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFirebaseTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiFirebaseTokenResponse>() {
  /**
   * The position of each name in this list is the index selectName returns, so branches 0 and 1 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jwt", "encryption_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jwt")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ApiFirebaseTokenResponse").append(')')
  }

  /**
   * A repeated key overwrites the earlier value, and unknown keys are skipped together with their
   * values.
   */
  override fun fromJson(reader: JsonReader): ApiFirebaseTokenResponse {
    var jwt: String? = null
    var encryptionKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "jwt",
            reader)
        1 -> encryptionKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKey", "encryption_key",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFirebaseTokenResponse(
        jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader),
        encryptionKey = encryptionKey ?: throw Util.missingProperty("encryptionKey", "encryption_key",
            reader)
    )
  }

  /**
   * A null value is rejected here, so callers wrap this adapter with nullSafe when JSON null
   * should be written.
   */
  override fun toJson(writer: JsonWriter, value_: ApiFirebaseTokenResponse?) {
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
