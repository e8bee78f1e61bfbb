/*
 * Holds the signed-in user as returned by signUp, getUser and the user update calls, with
 * snake_case keys mapped to these properties. The non-null types mark the keys that must be
 * present, such as phoneNumber, registered and logpayCustomerSet. id and version fulfil Entity.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAuthenticatedUser(
    override val id: String,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    val registered: Boolean,
    override val version: Int,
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
    @Json(name = "unique_customer_id") val uniqueCustomerId: String?
) : Entity
