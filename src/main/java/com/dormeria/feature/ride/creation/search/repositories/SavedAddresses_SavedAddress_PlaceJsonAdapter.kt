/*
 * Reads and writes a saved Place as a JSON object holding two required strings, "name" and
 * "placeId". Unknown keys are skipped. An explicit null fails at once with unexpectedNull, while a
 * key that never appears fails only after the object closes, with missingProperty.
 */
package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SavedAddresses_SavedAddress_PlaceJsonAdapter(moshi: Moshi) : JsonAdapter<SavedAddresses.SavedAddress.Place>() {
	/**
	 * selectName returns the index in this list, so 0 is "name" and 1 is "placeId"; any reordering
	 * here must be matched in the when branches of fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("name", "placeId")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	override fun fromJson(reader: JsonReader): SavedAddresses.SavedAddress.Place {
		var name: String? = null
		var placeId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				// A repeated key overwrites the earlier value, because the last occurrence wins.
				0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				1 ->
					placeId =
						stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"placeId",
							"placeId",
							reader,
						)
			}
		}
		reader.endObject()
		return SavedAddresses.SavedAddress.Place(
			name = name ?: throw Util.missingProperty("name", "name", reader),
			placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: SavedAddresses.SavedAddress.Place?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Both keys are written in this fixed order regardless of the order they were read in.
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("placeId")
		stringAdapter.toJson(writer, value_.placeId)
		writer.endObject()
	}

	override fun toString(): String = buildString(55) {
		append("GeneratedJsonAdapter(").append("SavedAddresses.SavedAddress.Place").append(')')
	}
}
