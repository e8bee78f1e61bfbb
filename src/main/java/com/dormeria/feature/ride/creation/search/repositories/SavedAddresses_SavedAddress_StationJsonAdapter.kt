/*
 * Reads and writes a saved Station as a JSON object with a required "name" string and a required
 * "location" object, which goes to a nested Location adapter obtained from Moshi. Unrecognised
 * keys are skipped. A null value for either key throws immediately, while an absent key throws
 * only after endObject, so the whole object is consumed first.
 */
package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SavedAddresses_SavedAddress_StationJsonAdapter(moshi: Moshi) : JsonAdapter<SavedAddresses.SavedAddress.Station>() {
	private val options: JsonReader.Options = JsonReader.Options.of("name", "location")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	/**
	 * Resolved from the Moshi instance when this adapter is built, so the Location adapter is
	 * looked up once per Station adapter.
	 */
	private val locationAdapter: JsonAdapter<SavedAddresses.SavedAddress.Station.Location> =
		moshi.adapter(
			SavedAddresses.SavedAddress.Station.Location::class.java,
			emptySet(),
			"location",
		)

	override fun fromJson(reader: JsonReader): SavedAddresses.SavedAddress.Station {
		var name: String? = null
		var location: SavedAddresses.SavedAddress.Station.Location? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				1 ->
					location =
						locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"location",
							"location",
							reader,
						)
			}
		}
		reader.endObject()
		// Both fields are required and have no defaults, so no mask or reflective constructor is
		// needed here.
		return SavedAddresses.SavedAddress.Station(
			name = name ?: throw Util.missingProperty("name", "name", reader),
			location =
				location
					?: throw Util.missingProperty(
						"location",
						"location",
						reader,
					),
		)
	}

	override fun toJson(writer: JsonWriter, value_: SavedAddresses.SavedAddress.Station?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("location")
		locationAdapter.toJson(writer, value_.location)
		writer.endObject()
	}

	override fun toString(): String = buildString(57) {
		append("GeneratedJsonAdapter(").append("SavedAddresses.SavedAddress.Station").append(')')
	}
}
