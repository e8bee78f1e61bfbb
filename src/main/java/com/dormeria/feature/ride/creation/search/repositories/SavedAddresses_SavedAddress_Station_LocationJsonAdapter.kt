/*
 * Reads and writes a Station Location as a JSON object with three required fields (latitude,
 * longitude, locationName) and seven optional strings. Each of the ten keys maps to a branch by
 * its index in options, and each optional key clears its own bit in mask when seen. After
 * endObject, the mask selects either the primary constructor, when all seven optional keys were
 * present, or a reflectively found constructor that takes defaults and is cached in a volatile
 * field. Writing emits all ten keys in fixed order.
 */
package com.dormeria.feature.ride.creation.search.repositories

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SavedAddresses_SavedAddress_Station_LocationJsonAdapter(moshi: Moshi) :
	JsonAdapter<SavedAddresses.SavedAddress.Station.Location>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
		"latitude",
		"longitude",
		"locationName",
		"streetName",
		"streetNumber",
		"postalCode",
		"city",
		"county",
		"country",
		"stationId",
	)

	/**
	 * One primitive double adapter serves both latitude and longitude.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

	private val locationNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locationName")

	/**
	 * Shared by all seven optional keys; unlike in the required branches, its null result is
	 * stored rather than rejected.
	 */
	private val optionalStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "streetName")

	@Volatile
	private var cachedConstructor: Constructor<SavedAddresses.SavedAddress.Station.Location>? = null

	override fun fromJson(reader: JsonReader): SavedAddresses.SavedAddress.Station.Location {
		var latitude: Double? = null
		var longitude: Double? = null
		var locationName: String? = null
		var streetName: String? = null
		var streetNumber: String? = null
		var postalCode: String? = null
		var city: String? = null
		var county: String? = null
		var country: String? = null
		var stationId: String? = null
		// Bits 0 to 2 would belong to the three required fields and are never cleared; bits 3 to 9
		// (0x8 to 0x200) match option indices 3 to 9 and are cleared when that key appears.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 ->
					latitude =
						doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"latitude",
							"latitude",
							reader,
						)
				1 ->
					longitude =
						doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"longitude",
							"longitude",
							reader,
						)
				2 ->
					locationName =
						locationNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"locationName",
							"locationName",
							reader,
						)
				// Clearing the bit marks streetName as supplied even when its JSON value is null,
				// so an explicit null replaces any default the class declares; the same holds for
				// the six keys below.
				3 -> {
					streetName = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x8.inv()
				}
				4 -> {
					streetNumber = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x10.inv()
				}
				5 -> {
					postalCode = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x20.inv()
				}
				6 -> {
					city = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x40.inv()
				}
				7 -> {
					county = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x80.inv()
				}
				8 -> {
					country = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x100.inv()
				}
				9 -> {
					stationId = optionalStringAdapter.fromJson(reader)
					mask = mask and 0x200.inv()
				}
			}
		}
		reader.endObject()
		// Clearing 0x8 through 0x200 takes 0x3F8 off -1, giving -0x3F9. For example, if only
		// "streetName" is absent, bit 0x8 stays set, the mask is -0x3F1, and the else branch runs.
		return if (mask == -0x3f9) {
			SavedAddresses.SavedAddress.Station.Location(
				latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
				longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
				locationName = locationName ?: throw Util.missingProperty("locationName", "locationName", reader),
				streetName = streetName,
				streetNumber = streetNumber,
				postalCode = postalCode,
				city = city,
				county = county,
				country = country,
				stationId = stationId,
			)
		} else {
			// The trailing Int and marker parameter types select the constructor that takes
			// defaults. The Int receives the mask, whose set bits name the arguments to replace
			// with declared defaults, and the marker is passed as null.
			val localConstructor: Constructor<SavedAddresses.SavedAddress.Station.Location> =
				cachedConstructor
					?: SavedAddresses.SavedAddress.Station.Location::class.java.getDeclaredConstructor(
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.cachedConstructor = it }
			// The required fields are checked before the reflective call, so a missing latitude,
			// longitude or locationName fails with missingProperty in either branch.
			localConstructor.newInstance(
				latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
				longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
				locationName ?: throw Util.missingProperty("locationName", "locationName", reader),
				streetName,
				streetNumber,
				postalCode,
				city,
				county,
				country,
				stationId,
				mask,
				null,
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: SavedAddresses.SavedAddress.Station.Location?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// All ten keys are written, the optional ones included even when their value is null.
		writer.beginObject()
		writer.name("latitude")
		doubleAdapter.toJson(writer, value_.latitude)
		writer.name("longitude")
		doubleAdapter.toJson(writer, value_.longitude)
		writer.name("locationName")
		locationNameAdapter.toJson(writer, value_.locationName)
		writer.name("streetName")
		optionalStringAdapter.toJson(writer, value_.streetName)
		writer.name("streetNumber")
		optionalStringAdapter.toJson(writer, value_.streetNumber)
		writer.name("postalCode")
		optionalStringAdapter.toJson(writer, value_.postalCode)
		writer.name("city")
		optionalStringAdapter.toJson(writer, value_.city)
		writer.name("county")
		optionalStringAdapter.toJson(writer, value_.county)
		writer.name("country")
		optionalStringAdapter.toJson(writer, value_.country)
		writer.name("stationId")
		optionalStringAdapter.toJson(writer, value_.stationId)
		writer.endObject()
	}

	override fun toString(): String = buildString(66) {
		append("GeneratedJsonAdapter(").append("SavedAddresses.SavedAddress.Station.Location").append(')')
	}
}
