/*
 * Converts ApiClientInfo to and from a JSON object with snake_case keys through Moshi. Each value
 * goes to a String, nullable String, Double or Float adapter, obtained from the Moshi instance
 * once at construction. fromJson accepts keys in any order by matching them against a fixed
 * options table and skips keys it does not know. It collects values in local variables, then
 * checks after the object closes that the seven required fields were all seen before it builds the
 * result. toJson writes all twelve keys in one fixed order.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiClientInfo>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position. Inserting or reordering a name therefore shifts every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "distribution_url",
        "terms_of_service_url",
        "privacy_policy_url",
        "imprint_url",
        "help_url",
        "support_email",
        "support_website_url",
        "sms_support_number",
        "phone_number",
        "default_map_center_lat",
        "default_map_center_lng",
        "default_map_zoom_level",
    )

    /**
     * One adapter serves all four required URL fields. The name passed here is only the first of
     * those properties, and non-null is enforced by fromJson's own checks, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "distributionUrl",
        )

    /**
     * Serves the five optional string fields, which fromJson reads with no null check, so a JSON
     * null leaves the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "helpUrl",
        )

    /**
     * Shared by both map-center coordinates. Like the required strings, these are rejected by
     * fromJson when null or absent.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(
            Double::class.java,
            emptySet(),
            "mapCenterLat",
        )

    /**
     * Reads the zoom level as a Float, so a JSON number is narrowed to Float precision when
     * stored.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(
            Float::class.java,
            emptySet(),
            "mapZoomLevel",
        )

    override fun toString(): String {
        // The capacity fits the result exactly: 21 characters for "GeneratedJsonAdapter(", plus 13
        // for "ApiClientInfo", plus 1 for ")" gives 35.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("ApiClientInfo").append(')')
        return sb.toString()
    }

    /**
     * Expects the reader to be positioned at the start of an object. Every local starts null,
     * meaning "not seen yet", which the checks after the loop rely on.
     */
    public override fun fromJson(reader: JsonReader): ApiClientInfo {
        var distributionUrl: String? = null
        var termsOfServiceUrl: String? = null
        var privacyPolicyUrl: String? = null
        var imprintUrl: String? = null
        var helpUrl: String? = null
        var supportEmail: String? = null
        var supportWebsiteUrl: String? = null
        var smsSupportNumber: String? = null
        var phoneNumber: String? = null
        var mapCenterLat: Double? = null
        var mapCenterLng: Double? = null
        var mapZoomLevel: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, including any nested object or array. Without them the loop
                    // would stall, and with them unknown server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, naming both the Kotlin
                    // property and the JSON key. A key that is absent instead fails later with
                    // missingProperty. If the key repeats, the later value overwrites the earlier
                    // one.
                    distributionUrl = stringAdapter.fromJson(reader)
                    if (distributionUrl == null) {
                        throw Util.unexpectedNull(
                            "distributionUrl",
                            "distribution_url",
                            reader,
                        )
                    }
                }

                1 -> {
                    termsOfServiceUrl = stringAdapter.fromJson(reader)
                    if (termsOfServiceUrl == null) {
                        throw Util.unexpectedNull(
                            "termsOfServiceUrl",
                            "terms_of_service_url",
                            reader,
                        )
                    }
                }

                2 -> {
                    privacyPolicyUrl = stringAdapter.fromJson(reader)
                    if (privacyPolicyUrl == null) {
                        throw Util.unexpectedNull(
                            "privacyPolicyUrl",
                            "privacy_policy_url",
                            reader,
                        )
                    }
                }

                3 -> {
                    imprintUrl = stringAdapter.fromJson(reader)
                    if (imprintUrl == null) {
                        throw Util.unexpectedNull(
                            "imprintUrl",
                            "imprint_url",
                            reader,
                        )
                    }
                }

                // No check is made, so an explicit null, or a later duplicate key carrying null,
                // leaves or resets these optional fields to null.
                4 -> helpUrl = nullableStringAdapter.fromJson(reader)
                5 -> supportEmail = nullableStringAdapter.fromJson(reader)
                6 -> supportWebsiteUrl = nullableStringAdapter.fromJson(reader)
                7 -> smsSupportNumber = nullableStringAdapter.fromJson(reader)
                8 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                9 -> {
                    // Same rule as the required strings: a JSON null for a coordinate throws at
                    // once.
                    mapCenterLat = doubleAdapter.fromJson(reader)
                    if (mapCenterLat == null) {
                        throw Util.unexpectedNull(
                            "mapCenterLat",
                            "default_map_center_lat",
                            reader,
                        )
                    }
                }

                10 -> {
                    mapCenterLng = doubleAdapter.fromJson(reader)
                    if (mapCenterLng == null) {
                        throw Util.unexpectedNull(
                            "mapCenterLng",
                            "default_map_center_lng",
                            reader,
                        )
                    }
                }

                11 -> {
                    // The zoom level is required too: a null throws here, and an absent key throws
                    // after the loop.
                    mapZoomLevel = floatAdapter.fromJson(reader)
                    if (mapZoomLevel == null) {
                        throw Util.unexpectedNull(
                            "mapZoomLevel",
                            "default_map_zoom_level",
                            reader,
                        )
                    }
                }
            }
        }
        // Closing the object before validating means a malformed object fails on its structure
        // before any missing-field error is raised.
        reader.endObject()
        // A required local still null at this point means its key never appeared. Checks run in
        // this order, so if several keys are missing, only distribution_url (or the first missing
        // one) is reported.
        if (distributionUrl == null) {
            throw Util.missingProperty(
                "distributionUrl",
                "distribution_url",
                reader,
            )
        }
        if (termsOfServiceUrl == null) {
            throw Util.missingProperty(
                "termsOfServiceUrl",
                "terms_of_service_url",
                reader,
            )
        }
        if (privacyPolicyUrl == null) {
            throw Util.missingProperty(
                "privacyPolicyUrl",
                "privacy_policy_url",
                reader,
            )
        }
        if (imprintUrl == null) {
            throw Util.missingProperty("imprintUrl", "imprint_url", reader)
        }
        if (mapCenterLat == null) {
            throw Util.missingProperty(
                "mapCenterLat",
                "default_map_center_lat",
                reader,
            )
        }
        if (mapCenterLng == null) {
            throw Util.missingProperty(
                "mapCenterLng",
                "default_map_center_lng",
                reader,
            )
        }
        if (mapZoomLevel == null) {
            throw Util.missingProperty(
                "mapZoomLevel",
                "default_map_zoom_level",
                reader,
            )
        }
        // The local smsSupportNumber feeds the constructor parameter smsPhoneNumber, while the
        // JSON key stays sms_support_number.
        return ApiClientInfo(
            distributionUrl = distributionUrl,
            termsOfServiceUrl = termsOfServiceUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            imprintUrl = imprintUrl,
            helpUrl = helpUrl,
            supportEmail = supportEmail,
            supportWebsiteUrl = supportWebsiteUrl,
            smsPhoneNumber = smsSupportNumber,
            phoneNumber = phoneNumber,
            mapCenterLat = mapCenterLat,
            mapCenterLng = mapCenterLng,
            mapZoomLevel = mapZoomLevel,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiClientInfo?,
    ) {
        // Refuses a null value outright. Callers must wrap the adapter with nullSafe() to write
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("distribution_url")
        stringAdapter.toJson(writer, value_.distributionUrl)
        writer.name("terms_of_service_url")
        stringAdapter.toJson(writer, value_.termsOfServiceUrl)
        writer.name("privacy_policy_url")
        stringAdapter.toJson(writer, value_.privacyPolicyUrl)
        writer.name("imprint_url")
        stringAdapter.toJson(writer, value_.imprintUrl)
        writer.name("help_url")
        nullableStringAdapter.toJson(writer, value_.helpUrl)
        writer.name("support_email")
        nullableStringAdapter.toJson(writer, value_.supportEmail)
        writer.name("support_website_url")
        nullableStringAdapter.toJson(writer, value_.supportWebsiteUrl)
        writer.name("sms_support_number")
        // The property smsPhoneNumber goes out under sms_support_number, mirroring the mapping
        // used by fromJson.
        nullableStringAdapter.toJson(writer, value_.smsPhoneNumber)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("default_map_center_lat")
        doubleAdapter.toJson(writer, value_.mapCenterLat)
        writer.name("default_map_center_lng")
        doubleAdapter.toJson(writer, value_.mapCenterLng)
        writer.name("default_map_zoom_level")
        floatAdapter.toJson(writer, value_.mapZoomLevel)
        writer.endObject()
    }
}
