/*
 * Converts SavedAddresses to and from a JSON object with "home" and "work" keys, and hands each
 * value to one shared SavedAddress adapter. While reading, it records in a bit mask which keys
 * appeared. If both keys appeared it calls the primary constructor; otherwise it calls a
 * reflectively found constructor that takes defaults, cached in a volatile field.
 */
package com.dormeria.feature.ride.creation.search.repositories

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SavedAddressesJsonAdapter(moshi: Moshi) : JsonAdapter<SavedAddresses>() {
	private val options: JsonReader.Options = JsonReader.Options.of("home", "work")

	private val addressAdapter: JsonAdapter<SavedAddresses.SavedAddress?> = moshi.adapter(SavedAddresses.SavedAddress::class.java, emptySet(), "home")

	/**
	 * Filled on the first read that lacks a key and reused afterwards; concurrent first reads may
	 * each do the lookup.
	 */
	@Volatile
	private var cachedConstructor: Constructor<SavedAddresses>? = null

	override fun fromJson(reader: JsonReader): SavedAddresses {
		var home: SavedAddresses.SavedAddress? = null
		var work: SavedAddresses.SavedAddress? = null
		// Starts with every bit set; bit 0 is cleared when "home" is read and bit 1 when "work" is
		// read, even when the value is JSON null.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					home = addressAdapter.fromJson(reader)
					mask = mask and 1.inv()
				}

				1 -> {
					work = addressAdapter.fromJson(reader)
					mask = mask and 2.inv()
				}
			}
		}
		reader.endObject()
		// -1 with bits 0 and 1 cleared is -4, so both keys were present; with only "home" present
		// the mask is -3, bit 1 stays set, and work takes its declared default.
		return if (mask == -4) {
			SavedAddresses(
				home = home,
				work = work,
			)
		} else {
			val localConstructor: Constructor<SavedAddresses> =
				cachedConstructor
					?: SavedAddresses::class.java.getDeclaredConstructor(
						SavedAddresses.SavedAddress::class.java,
						SavedAddresses.SavedAddress::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.cachedConstructor = it }
			// The mask tells the constructor which arguments to replace with defaults, and the
			// marker argument is passed as null.
			localConstructor.newInstance(
				home,
				work,
				mask,
				null,
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: SavedAddresses?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("home")
		addressAdapter.toJson(writer, value_.home)
		writer.name("work")
		addressAdapter.toJson(writer, value_.work)
		writer.endObject()
	}

	override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("SavedAddresses").append(')')
	}
}
