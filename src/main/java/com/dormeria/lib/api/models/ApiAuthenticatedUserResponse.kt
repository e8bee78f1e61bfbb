/*
 * Models an authenticated user record read from JSON, mapping snake_case keys to Kotlin
 * properties. Nullable types mark fields the adapter lets be absent or null. Through
 * VersionedResource it reports its version field as its version number.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import versioning.VersionedResource

@JsonClass(generateAdapter = true)
data class ApiAuthenticatedUserResponse(
    override val id: String,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    val registered: Boolean,
    val version: Int,
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "analytics_tracking") val analyticsTracking: Boolean?,
    val email: ApiEmail?,
    @Json(name = "current_terms_accepted") val currentTermsAccepted: Boolean,
    @Json(name = "referring_user_set") val referringUserSet: Boolean,
    @Json(name = "referral_code") val referralCode: String?,
    @Json(name = "remaining_referrals") val remainingReferrals: Int?,
    @Json(name = "allow_marketing") val allowMarketing: Boolean?,
    @Json(name = "airship_named_user_id") val airshipNamedUserId: String?,
    @Json(name = "logpay_customer_set") val logpayCustomerSet: Boolean,
    @Json(name = "logpay_support_details") val logpaySupportDetails: LogPaySupportDetails?,
    @Json(name = "unique_customer_id") val uniqueCustomerId: String?,
) : VersionedResource {
    /**
     * Reports the same value as the version property; no separate counter is kept.
     */
    override fun versionNumber(): Int = version

    /**
     * Parsed by its own adapter, which the user response adapter obtains from Moshi by class.
     */
    @JsonClass(generateAdapter = true)
    data class LogPaySupportDetails(val email: String, val subject: String, val body: String)
}
