/*
 * Reads and writes ApiErrorBody as a JSON object whose only known key is api_errors. fromJson
 * tracks in a bit mask which defaulted properties were seen. It then calls either the plain
 * constructor or a defaults constructor found by reflection and cached for later calls. toJson
 * writes the list back under the same key.
 */
package com.dormeria.lib.api.models

import java.lang.reflect.Constructor
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiinternal.Util

public class ApiErrorBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("api_errors")

  private val apiErrorsAdapter: JsonAdapter<List<ApiErrorBody.ApiError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiErrorBody.ApiError::class.java), emptySet(), "apiErrors")

  @Volatile
  private var cachedConstructor: Constructor<ApiErrorBody>? = null

  override fun fromJson(reader: JsonReader): ApiErrorBody {
    // Each set bit marks a parameter that still needs its default; bit 0 is apiErrors, so -1 means
    // nothing has been read yet.
    var mask0 = -1
    var apiErrors: List<ApiErrorBody.ApiError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiErrors = apiErrorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiErrors",
              "api_errors", reader)
          // Clearing bit 0 leaves -2 (0xfffffffe), which is the value the branch below tests for.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {} the mask stays -1 and bit 0 is still set, so the defaults constructor
    // substitutes emptyList(); an explicit null list has already thrown above.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiErrorBody(
          apiErrors = apiErrors as List<ApiErrorBody.ApiError>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiErrorBody> = this.cachedConstructor ?:
          ApiErrorBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          apiErrors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiErrorBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api_errors")
    apiErrorsAdapter.toJson(writer, value_.apiErrors)
    writer.endObject()
  }

  /**
   * The capacity of 34 equals the length of the built string: 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiErrorBody").append(')')
  }
}
