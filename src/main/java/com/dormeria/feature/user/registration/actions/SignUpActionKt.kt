/*
 * Maps the entered sign-up details onto the API sign-up request, filling in the fields the form
 * does not collect.
 */
package com.dormeria.feature.user.registration.actions

import com.dormeria.api.models.ApiEmail
import com.dormeria.api.models.ApiSignUpRequest

internal fun SignUpAction.SignUpDetails.toRequest(): ApiSignUpRequest {
    // termsAccepted is always sent as true, the email's confirmed flag as null and version as 0;
    // only names, age flag and email settings come from the details.
    return ApiSignUpRequest(
        firstName = firstName,
        lastName = lastName,
        termsAccepted = true,
        minimumAgeConfirmed = minimumAgeConfirmed,
        email = ApiEmail(
            emailAddress = this.email,
            newsletter = newsletters,
            receipt = receipts,
            confirmed = null,
        ),
        version = 0,
    )
}
