/*
 * Defines a suspending sign-up call that takes the entered user details and reports either a
 * signed-in user, a displayable failure text, or an interruption.
 */
package com.dormeria.feature.user.registration.actions

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.textref.TextRef

interface SignUpAction {
    sealed class SignUpResult {
        class Success(val user: ApiAuthenticatedUser) : SignUpResult()
        class Failure(val text: TextRef) : SignUpResult()
        object Interrupted : SignUpResult()
    }

    /**
     * minimumAgeConfirmed is nullable and is passed on unchanged by toRequest.
     */
    data class SignUpDetails(
        val firstName: String,
        val lastName: String,
        val email: String,
        val newsletters: Boolean,
        val receipts: Boolean,
        val minimumAgeConfirmed: Boolean?,
    )

    suspend operator fun invoke(details: SignUpDetails): SignUpResult
}
