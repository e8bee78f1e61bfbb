/*
 * Suspending check whose Result reports whether the email is missing, or a detail-free failure.
 */
package com.dormeria.feature.user.missing.email

interface UserHasMissingEmailAction {

    suspend operator fun invoke(): Result

    sealed class Result {

        data class Success(
            val hasMissingEmail: Boolean,
        ) : Result()

        object Error : Result()
    }
}
