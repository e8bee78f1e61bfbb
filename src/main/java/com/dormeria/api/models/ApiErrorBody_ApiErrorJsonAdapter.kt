/*
 * Reads and writes one ApiError as a JSON object with the required string keys message and code,
 * using a single String adapter for both. Reading accepts the keys in any order and skips unknown
 * ones. A JSON null value throws unexpectedNull as soon as it is read, and a key still missing
 * after the object closes throws missingProperty.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorBody_ApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiErrorBody.ApiError>() {
  /**
   * Index 0 is message and 1 is code, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiErrorBody.ApiError").append(')') }

  override fun fromJson(reader: JsonReader): ApiErrorBody.ApiError {
    var message: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Message is checked first, so when both keys are absent the error names message.
    return ApiErrorBody.ApiError(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiErrorBody.ApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
