/*
 * Carries client settings: legal and distribution links, optional support contacts and the default
 * map view.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The four legal and distribution URLs and the three map defaults are non-null, so a missing or
 * null value fails parsing. The five support fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class ApiClientInfo(
    @Json(name = "distribution_url") val distributionUrl: String,
    @Json(name = "terms_of_service_url") val termsOfServiceUrl: String,
    @Json(name = "privacy_policy_url") val privacyPolicyUrl: String,
    @Json(name = "imprint_url") val imprintUrl: String,
    @Json(name = "help_url") val helpUrl: String?,
    @Json(name = "support_email") val supportEmail: String?,
    @Json(name = "support_website_url") val supportWebsiteUrl: String?,
    @Json(name = "sms_support_number") val smsPhoneNumber: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "default_map_center_lat") val mapCenterLat: Double,
    @Json(name = "default_map_center_lng") val mapCenterLng: Double,
    @Json(name = "default_map_zoom_level") val mapZoomLevel: Float
)
