/*
 * Converts JSON objects with snake_case keys into ApiVenueResponse and back, using Moshi. fromJson
 * matches each key against options by its index and hands the value to a per-type adapter. It
 * keeps the results in nullable locals and builds the response once the object closes, throwing if
 * a required field was null or absent. toJson writes the properties under the same keys, in the
 * order of options, through the same adapters.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ApiVenueResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVenueResponse>() {
    /**
     * selectName returns a position in this list, so the `when` branches in fromJson depend on
     * this order. For example, "lat" is index 5. A new key needs a matching branch at its index.
     */
    private val options = JsonReader.Options.of(
        "id",
        "city",
        "county",
        "country",
        "formatted_street",
        "lat",
        "lng",
        "location_name",
        "postal_code",
        "product_id",
        "street_name",
        "street_number",
        "venue_type",
    )

    /**
     * A single adapter serves every non-null string field. The last argument only names a property
     * for Moshi's lookup error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "lat")

    /**
     * Used for location_name, postal_code, street_name and street_number. A JSON null here just
     * leaves the local null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "locationName")

    private val venueTypeAdapter =
        moshi.adapter<ApiVenueResponse.VenueType>(ApiVenueResponse.VenueType::class.java, emptySet(), "venueType")

    @Suppress("ComplexMethod", "LongMethod")
    override fun fromJson(reader: JsonReader): ApiVenueResponse {
        // Every local starts null. After the loop, null on a required field means its key never
        // appeared, because an explicit null would already have thrown.
        var id: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        var formattedStreet: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var postalCode: String? = null
        var productId: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var venueType: ApiVenueResponse.VenueType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A key that is present but null fails here with unexpectedNull, before the rest
                // of the object is read. A key that is absent fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)

                1 -> city = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("city", "city", reader)

                2 -> county = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("county", "county", reader)

                3 -> country = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("country", "country", reader)

                4 -> formattedStreet = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("formattedStreet", "formatted_street", reader)

                5 -> lat = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("lat", "lat", reader)

                6 -> lng = doubleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("lng", "lng", reader)

                // This is an optional field, so there is no null check and a null value is stored
                // as is.
                7 -> locationName = nullableStringAdapter.fromJson(reader)

                8 -> postalCode = nullableStringAdapter.fromJson(reader)

                9 -> productId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("productId", "product_id", reader)

                10 -> streetName = nullableStringAdapter.fromJson(reader)

                11 -> streetNumber = nullableStringAdapter.fromJson(reader)

                12 -> venueType = venueTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("venueType", "venue_type", reader)

                -1 -> {
                    // An unknown key needs both its name and its value skipped to keep the reader
                    // positioned on the next key, so extra fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the required-field checks below, so a truncated object
        // fails in the reader first.
        reader.endObject()
        // Each required property falls back to missingProperty, which carries both the Kotlin name
        // and the JSON key. Optional properties pass through as null.
        return ApiVenueResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            city = city ?: throw missingProperty("city", "city", reader),
            county = county ?: throw missingProperty("county", "county", reader),
            country = country ?: throw missingProperty("country", "country", reader),
            formattedStreet = formattedStreet
                ?: throw missingProperty("formattedStreet", "formatted_street", reader),
            lat = lat ?: throw missingProperty("lat", "lat", reader),
            lng = lng ?: throw missingProperty("lng", "lng", reader),
            locationName = locationName,
            postalCode = postalCode,
            productId = productId ?: throw missingProperty("productId", "product_id", reader),
            streetName = streetName,
            streetNumber = streetNumber,
            venueType = venueType ?: throw missingProperty("venueType", "venue_type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: ApiVenueResponse?,
    ) {
        // The adapter itself never writes null for the whole object. Callers needing that must
        // wrap it in nullSafe(), as the message says.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)

        writer.name("city")
        stringAdapter.toJson(writer, response.city)

        writer.name("county")
        stringAdapter.toJson(writer, response.county)

        writer.name("country")
        stringAdapter.toJson(writer, response.country)

        writer.name("formatted_street")
        stringAdapter.toJson(writer, response.formattedStreet)

        writer.name("lat")
        doubleAdapter.toJson(writer, response.lat)

        writer.name("lng")
        doubleAdapter.toJson(writer, response.lng)

        writer.name("location_name")
        nullableStringAdapter.toJson(writer, response.locationName)

        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, response.postalCode)

        writer.name("product_id")
        stringAdapter.toJson(writer, response.productId)

        writer.name("street_name")
        nullableStringAdapter.toJson(writer, response.streetName)

        writer.name("street_number")
        nullableStringAdapter.toJson(writer, response.streetNumber)

        writer.name("venue_type")
        venueTypeAdapter.toJson(writer, response.venueType)

        writer.endObject()
    }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(ApiVenueResponse)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(")
        append("ApiVenueResponse")
        append(')')
    }
}
