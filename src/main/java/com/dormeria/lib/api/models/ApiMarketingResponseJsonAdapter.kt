/*
 * Converts ApiMarketingResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches adapters from the given Moshi once: the String adapter serves id and type,
 * the Instant adapter both timestamps, and a nested adapter the user. fromJson gathers fields into
 * nullable locals and builds the object only after the closing brace.
 */
package com.dormeria.lib.api.models

import java.time.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ApiMarketingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiMarketingResponse>() {
  /**
   * Key order here fixes the indexes selectName returns, which the when branches in fromJson rely
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at", "updated_at", "type", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "createdAt")

  private val userAdapter: JsonAdapter<ApiAuthenticatedUserResponse> = moshi.adapter(ApiAuthenticatedUserResponse::class.java, emptySet(), "user")

  public override fun fromJson(reader: JsonReader): ApiMarketingResponse {
    var id: String? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var type: String? = null
    var user: ApiAuthenticatedUserResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields -1 for keys outside options, which are skipped with their values; a
      // repeated key overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, naming both the property and its JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
        2 -> updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at",
            reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        4 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null; e.g. an object without user throws here.
    return ApiMarketingResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiMarketingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    instantAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    instantAdapter.toJson(writer, value_.updatedAt)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * Capacity 42 matches the result exactly: 21 characters of prefix, 20 of the type name, one
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiMarketingResponse").append(')')
  }
}
