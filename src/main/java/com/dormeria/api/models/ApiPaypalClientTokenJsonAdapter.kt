/*
 * Converts ApiPaypalClientToken to and from a JSON object with one string field, "client_token".
 * fromJson matches each key against a prebuilt options table, keeps the token and skips anything
 * else. toJson writes the same single name back.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiPaypalClientTokenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPaypalClientToken>() {
  /**
   * selectName returns 0 for "client_token" and -1 for any other key, which drives the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientToken")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ApiPaypalClientToken").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiPaypalClientToken {
    reader.beginObject()
    var clientToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the token fails here at once, instead of being treated as an absent key.
        0 -> clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken",
            "client_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, decoding fails as a missing property; with duplicate keys the
    // last value wins.
    return ApiPaypalClientToken(
        clientToken = clientToken ?: throw Util.missingProperty("clientToken", "client_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPaypalClientToken?) {
    if (value_ == null) {
      // A null value is refused; nullable output needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_token")
    stringAdapter.toJson(writer, value_.clientToken)
    writer.endObject()
  }
}
