/*
 * Converts ApiPersonalDiscount to and from a JSON object in a single pass. fromJson collects each
 * recognised key into a local variable and skips unknown keys. After the object closes, it builds
 * the model. id, title, description and channel are required and non-null, while valid_until,
 * maximum_usages and usages may be null or absent. toJson writes all seven names in a fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class ApiPersonalDiscountJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPersonalDiscount>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * branches 0 to 6 below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "description", "channel", "valid_until",
          "maximum_usages", "usages")

  /**
   * One string adapter serves id, title and description; the "id" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val channelAdapter: JsonAdapter<ApiPersonalDiscount.Channel> =
      moshi.adapter(ApiPersonalDiscount.Channel::class.java, emptySet(), "channel")

  private val nullableInstantAdapter: JsonAdapter<Instant?> =
      moshi.adapter(Instant::class.java, emptySet(), "validUntil")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null can decode to a Kotlin null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumUsages")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ApiPersonalDiscount").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiPersonalDiscount {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var channel: ApiPersonalDiscount.Channel? = null
    var validUntil: Instant? = null
    var maximumUsages: Int? = null
    var usages: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> channel = channelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        // Optional fields take null as is, and keep null when their key is missing.
        4 -> validUntil = nullableInstantAdapter.fromJson(reader)
        5 -> maximumUsages = nullableIntAdapter.fromJson(reader)
        6 -> usages = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, so new server fields do not break
          // decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared throws a missing-property error naming both its Kotlin
    // and JSON names. For example, an object with only id, title, description and channel gives
    // validUntil, maximumUsages and usages all null.
    return ApiPersonalDiscount(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        validUntil = validUntil,
        maximumUsages = maximumUsages,
        usages = usages
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscount?) {
    if (value_ == null) {
      // A null discount is refused; callers that need nullable output wrap the adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("valid_until")
    // Null optional values are passed to the writer as null, so whether their names appear in the
    // output depends on the writer's null-serialisation setting.
    nullableInstantAdapter.toJson(writer, value_.validUntil)
    writer.name("maximum_usages")
    nullableIntAdapter.toJson(writer, value_.maximumUsages)
    writer.name("usages")
    nullableIntAdapter.toJson(writer, value_.usages)
    writer.endObject()
  }
}
