/*
 * Reads and writes ApiErrorBody JSON, whose only key api_errors holds a list parsed by a Moshi
 * adapter for List<ApiError>. Because apiErrors has a default, reading records in a bit mask
 * whether the key was seen. If it was, the primary constructor runs; otherwise a constructor that
 * takes the mask fills in the default. That constructor is looked up once and cached in a volatile
 * field reused by later calls.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiErrorBody>() {
  /**
   * Volatile so a constructor cached by one thread is visible to others; a race at worst repeats
   * the lookup.
   */
  @Volatile private var constructorRef: Constructor<ApiErrorBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("api_errors")

  private val listOfApiErrorAdapter: JsonAdapter<List<ApiErrorBody.ApiError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiErrorBody.ApiError::class.java),
      emptySet(), "apiErrors")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiErrorBody").append(')') }

  override fun fromJson(reader: JsonReader): ApiErrorBody {
    // Bit 0 stands for apiErrors; a set bit means the default is still needed, so reading starts
    // from -1, all bits set.
    var mask0 = -1
    var apiErrors: List<ApiErrorBody.ApiError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiErrors = listOfApiErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiErrors",
              "api_errors", reader)
          // Clears bit 0 once the key is read: -1 and 0xfffffffe gives -2.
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
    // Example: input {} leaves the mask at -1, so the else branch passes a null apiErrors and mask
    // -1, and the constructor uses emptyList(); {"api_errors":[]} gives -2 and the direct call.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ApiErrorBody(
          apiErrors = apiErrors as List<ApiErrorBody.ApiError>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiErrorBody> = this.constructorRef ?: ApiErrorBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which serves only to select this
      // constructor's signature.
      return localConstructor.newInstance(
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
    listOfApiErrorAdapter.toJson(writer, value_.apiErrors)
    writer.endObject()
  }
}
