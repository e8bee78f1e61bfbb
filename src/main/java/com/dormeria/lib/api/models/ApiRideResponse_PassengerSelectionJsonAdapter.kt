/*
 * Converts a passenger-selection JSON object to ApiRideResponse.PassengerSelection and back.
 * fromJson reads the object's keys once, matches each against the options table, and sends its
 * value to the adapter for that property. It checks the required properties when the object
 * closes. toJson writes the four keys in a fixed order. The two name fields share one nullable
 * string adapter, while the adapters for type and options reject null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideResponse_PassengerSelectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideResponse.PassengerSelection>() {
  /**
   * The key order here sets the indexes that selectName returns, so the when branches in fromJson
   * must stay in step with it: "type" is 0 and "last_name" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "options",
      "first_name",
      "last_name"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfApiOptionAdapter: JsonAdapter<List<ApiOption>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiOption::class.java), emptySet(), "options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  override fun fromJson(reader: JsonReader): ApiRideResponse.PassengerSelection {
    var type: String? = null
    var options: List<ApiOption>? = null
    var firstName: String? = null
    var lastName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in the table gives -1, and both its name and its value are skipped so
      // parsing can go on. A repeated key overwrites the value read before it.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> {
          options = listOfApiOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options",
              reader)
        }
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> lastName = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An explicit JSON null for type or options throws inside the loop, and a missing key throws
    // here. first_name and last_name may be absent and then stay null.
    return ApiRideResponse.PassengerSelection(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader),
        firstName = firstName,
        lastName = lastName
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideResponse.PassengerSelection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("options")
    listOfApiOptionAdapter.toJson(writer, value_.options)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ApiRideResponse.PassengerSelection").append(')')
  }
}
