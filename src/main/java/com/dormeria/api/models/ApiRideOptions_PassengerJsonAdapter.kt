/*
 * Converts ApiRideOptions.Passenger to and from a JSON object with seven keys through Moshi.
 * fromJson matches each key by its index in the options table and reads the value with the shared
 * list or Boolean adapter into a nullable local. It skips unknown keys and builds the object only
 * after the closing brace, so every key is required and none may be null. toJson writes all seven
 * keys in a fixed order and rejects a null value unless the adapter is wrapped with nullSafe.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRideOptions_PassengerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiRideOptions.Passenger>() {
  /**
   * The order of these names fixes the indices 0 to 6 that selectName returns in fromJson, so
   * reordering them without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("types", "wheelchair",
      "walker", "bahncard", "blue_badge", "public_transport_ticket",
      "name_required_if_no_public_transport_ticket")

  /**
   * A single adapter decodes the whole list and hands each element to whatever adapter Moshi
   * resolves for Passenger.Type; the last argument names the property for Moshi's diagnostics.
   */
  private val listOfTypeAdapter: JsonAdapter<List<ApiRideOptions.Passenger.Type>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiRideOptions.Passenger.Type::class.java), emptySet(), "passengerTypes")

  /**
   * This one Boolean adapter serves all six flags, not just wheelchair.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "wheelchair")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiRideOptions.Passenger" + ")"

  override fun fromJson(reader: JsonReader): ApiRideOptions.Passenger {
    // A null local means the key has not been seen yet; if a key appears twice, the later value
    // overwrites the earlier one.
    var passengerTypes: List<ApiRideOptions.Passenger.Type>? = null
    var wheelchair: Boolean? = null
    var walker: Boolean? = null
    var bahncard: Boolean? = null
    var bluebadge: Boolean? = null
    var publicTransportTicket: Boolean? = null
    var nameRequiredIfNoPublicTransportTicket: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds JSON null fails at once, and the error names both the
          // Kotlin property and the JSON key.
          passengerTypes = listOfTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengerTypes",
              "types", reader)
        }
        1 -> {
          wheelchair = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wheelchair",
              "wheelchair", reader)
        }
        2 -> {
          walker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walker",
              "walker", reader)
        }
        3 -> {
          bahncard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bahncard",
              "bahncard", reader)
        }
        4 -> {
          // The JSON key "blue_badge" fills the property bluebadge, and both spellings appear in
          // the error.
          bluebadge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bluebadge",
              "blue_badge", reader)
        }
        5 -> {
          publicTransportTicket = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicTransportTicket",
              "public_transport_ticket", reader)
        }
        6 -> {
          nameRequiredIfNoPublicTransportTicket = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameRequiredIfNoPublicTransportTicket",
              "name_required_if_no_public_transport_ticket", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value, nested objects included, keeps the reader
          // aligned for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty, checked in argument order, so a body holding only
    // "types" and "wheelchair" is reported as missing walker.
    return ApiRideOptions.Passenger(
        passengerTypes = passengerTypes ?: throw Util.missingProperty("passengerTypes", "types",
            reader),
        wheelchair = wheelchair ?: throw Util.missingProperty("wheelchair", "wheelchair",
            reader),
        walker = walker ?: throw Util.missingProperty("walker", "walker", reader),
        bahncard = bahncard ?: throw Util.missingProperty("bahncard", "bahncard", reader),
        bluebadge = bluebadge ?: throw Util.missingProperty("bluebadge", "blue_badge", reader),
        publicTransportTicket = publicTransportTicket ?: throw Util.missingProperty("publicTransportTicket",
            "public_transport_ticket", reader),
        nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicket ?: throw Util.missingProperty("nameRequiredIfNoPublicTransportTicket",
            "name_required_if_no_public_transport_ticket", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiRideOptions.Passenger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null, so the output always holds all seven keys in the same order as the
    // options table.
    writer.beginObject()
    writer.name("types")
    listOfTypeAdapter.toJson(writer, value_.passengerTypes)
    writer.name("wheelchair")
    booleanAdapter.toJson(writer, value_.wheelchair)
    writer.name("walker")
    booleanAdapter.toJson(writer, value_.walker)
    writer.name("bahncard")
    booleanAdapter.toJson(writer, value_.bahncard)
    writer.name("blue_badge")
    booleanAdapter.toJson(writer, value_.bluebadge)
    writer.name("public_transport_ticket")
    booleanAdapter.toJson(writer, value_.publicTransportTicket)
    writer.name("name_required_if_no_public_transport_ticket")
    booleanAdapter.toJson(writer, value_.nameRequiredIfNoPublicTransportTicket)
    writer.endObject()
  }
}
