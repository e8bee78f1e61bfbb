/*
 * Moshi adapter that reads and writes AddressFavorite as a JSON object with four required string
 * fields. fromJson matches each key against a precomputed Options table, keeps values in nullable
 * locals and builds the object only after the closing brace. A field that is explicitly null or
 * absent raises an exception. toJson writes the same four keys in a fixed order and rejects a null
 * value.
 */
package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressFavoriteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressFavorite>() {
  /**
   * The order here defines the indices 0 to 3 that fromJson switches on; reordering these names
   * without changing the when branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "primaryText",
      "secondaryText", "placeId")

  /**
   * A single String adapter decodes and encodes all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): AddressFavorite {
    var name: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var placeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one; for example, two "name"
      // entries leave the second.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once, naming the field, instead of being stored and reported
          // later as missing.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          primaryText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryText",
              "primaryText", reader)
        }
        2 -> {
          secondaryText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondaryText",
              "secondaryText", reader)
        }
        3 -> {
          placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId",
              "placeId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in stored or received JSON do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys never seen throws missingProperty; for example, an object with only
    // name and placeId fails on primaryText.
    return AddressFavorite(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        primaryText = primaryText ?: throw Util.missingProperty("primaryText", "primaryText",
            reader),
        secondaryText = secondaryText ?: throw Util.missingProperty("secondaryText",
            "secondaryText", reader),
        placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AddressFavorite?) {
    if (value == null) {
      // A null value is refused here; nullable values need the adapter wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("primaryText")
    stringAdapter.toJson(writer, value.primaryText)
    writer.name("secondaryText")
    stringAdapter.toJson(writer, value.secondaryText)
    writer.name("placeId")
    stringAdapter.toJson(writer, value.placeId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("AddressFavorite").append(')') }
}
