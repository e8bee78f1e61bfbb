/*
 * Declares the contract for registration data: legal page URLs, flags for email, newsletter and
 * receipts, and an optional minimum age.
 */
package com.dormeria.feature.user.registration.actions

interface GetInitialRegistrationDataAction {
    operator fun invoke(): RegistrationData

    data class RegistrationData(
        val termsOfServiceUrl: String,
        val privacyPolicyUrl: String,
        val imprintUrl: String,
        val emailRequired: Boolean,
        val minimumAge: Int?,
        val newsletterEnabled: Boolean,
        val receiptsEnabled: Boolean,
    )
}
