/*
 * Copies a UserProfile's name, customer id, phone number, email and version into State.
 */
package com.dormeria.ui.screens.account.manage

import com.dormeria.plugins.userprofile.UserProfile

internal fun State.copyFromUserProfile(userProfile: UserProfile): State {
    return copy(
        fullName = "${userProfile.firstName ?: ""} ${userProfile.lastName ?: ""}".trim(),
        customerId = userProfile.customerId,
        phoneNumber = userProfile.phoneNumber.trim(),
        email = if (userProfile.emailAddress.isNotBlank()) {
            Email(
                address = userProfile.emailAddress,
                confirmed = userProfile.isEmailAddressConfirmed,
            )
        } else {
            null
        },
        userProfileVersion = userProfile.version,
    )
}
