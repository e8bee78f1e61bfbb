/*
 * Converts ApiRideSeriesRequest to an object with one additional_dates array and reads it back.
 * The list is required: fromJson throws on a null value or a missing key. An empty array is
 * accepted and gives an empty list. The LocalDate adapter inside the list adapter converts each
 * date.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class ApiRideSeriesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideSeriesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("additional_dates")

  /**
   * Moshi has no built-in adapter for java.time.LocalDate, so the Moshi instance passed in must
   * have one registered or this initializer fails.
   */
  private val listOfLocalDateAdapter: JsonAdapter<List<LocalDate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalDate::class.java), emptySet(), "additionalDates")

  override fun fromJson(reader: JsonReader): ApiRideSeriesRequest {
    var additionalDates: List<LocalDate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated additional_dates key replaces the list read before it; the lists are not
        // merged.
        0 -> additionalDates = listOfLocalDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalDates",
            "additional_dates", reader)
      }
    }
    reader.endObject()
    return ApiRideSeriesRequest(
        additionalDates = additionalDates ?: throw Util.missingProperty("additionalDates", "additional_dates",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideSeriesRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additional_dates")
    listOfLocalDateAdapter.toJson(writer, value_.additionalDates)
    writer.endObject()
  }

  /**
   * The capacity 42 is 21 for the prefix, 20 for "ApiRideSeriesRequest" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiRideSeriesRequest").append(')')
  }
}
