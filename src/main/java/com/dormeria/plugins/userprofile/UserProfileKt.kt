/*
 * Maps the authenticated-user API model onto UserProfile, renaming fields and flattening the
 * nested email object, and fixes the Java-facing class name through JvmName.
 */
@file:JvmName("UserProfileKt")

package com.dormeria.plugins.userprofile

import com.dormeria.api.models.ApiAuthenticatedUser

/**
 * If email is null, the address becomes an empty string and the confirmed, newsletter and receipt
 * flags become false; a null remainingReferrals becomes 0. The mapper always passes version, so
 * the data-class default of 0 never applies here.
 */
fun ApiAuthenticatedUser.toUserProfile() = UserProfile(
    id = id,
    phoneNumber = phoneNumber,
    firstName = firstName,
    lastName = lastName,
    customerId = uniqueCustomerId,
    isRegistered = registered,
    currentTermsAccepted = currentTermsAccepted,
    version = version,
    emailAddress = email?.emailAddress ?: "",
    isEmailAddressConfirmed = email?.confirmed == true,
    newsletter = email?.newsletter ?: false,
    receipt = email?.receipt ?: false,
    tracking = analyticsTracking,
    referralCode = referralCode,
    remainingReferrals = remainingReferrals ?: 0,
    hasRedeemedReferralCode = referringUserSet,
    allowMarketing = allowMarketing,
    airshipNamedUserId = airshipNamedUserId,
    hasLogPayAccount = logpayCustomerSet
)
