/*
 * Immutable snapshot of the registration form that the reducer copies on every change.
 * Configuration fields come from the initial data, and input fields start empty or false.
 */
package com.dormeria.feature.user.registration

internal data class State(
    val emailRequired: Boolean,
    val termsOfServiceUrl: String,
    val privacyPolicyUrl: String,
    val imprintUrl: String,
    val minimumAge: Int?,

    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val receipts: Receipts,
    val minimumAgeConfirmed: Boolean = false,
    val newsletters: Newsletter,
    val terms: Boolean = false,
    val invalidInputFields: Boolean = false,
    val signingUp: Boolean = false,
    val openingUrl: Boolean = false
)
