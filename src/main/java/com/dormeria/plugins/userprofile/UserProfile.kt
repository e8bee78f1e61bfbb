/*
 * Holds the profile of a logged-in user, in which only id and phoneNumber are required and every
 * other field has a default. As a data class it compares by value, which is what lets the
 * repository's distinctUntilChanged drop repeated identical profiles.
 */
package com.dormeria.plugins.userprofile

data class UserProfile(
    val id: String,
    val phoneNumber: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val customerId: String? = null,
    val version: Int = 0,
    val isRegistered: Boolean = false,
    val currentTermsAccepted: Boolean = false,
    val emailAddress: String = "",
    val isEmailAddressConfirmed: Boolean = false,
    val newsletter: Boolean = false,
    val receipt: Boolean = false,
    val tracking: Boolean? = null,
    val referralCode: String? = null,
    val remainingReferrals: Int = 0,
    val hasRedeemedReferralCode: Boolean = false,
    val allowMarketing: Boolean? = null,
    val airshipNamedUserId: String? = null,
    val hasLogPayAccount: Boolean = false
)
