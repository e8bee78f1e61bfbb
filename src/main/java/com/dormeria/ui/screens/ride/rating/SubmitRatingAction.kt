/*
 * Contract for submitting a ride's ratings and comment, returning success, an error with an
 * optional message, or an interrupt.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.textref.TextRef

internal fun interface SubmitRatingAction {
    sealed class Result {
        data class Success(
            val showReferralPrompt: Boolean,
        ) : Result()

        data class Error(
            val errorMessage: TextRef?,
            val showReferralPrompt: Boolean,
        ) : Result()

        object Interrupt : Result()
    }

    @Suppress("LongParameterList")
    suspend operator fun invoke(
        rideId: String,
        rideVersion: Int,
        ratings: List<RatingBarData>,
        comment: String?,
    ): Result
}

/**
 * Turns 0 into null and passes anything else, null included, through: 0 gives null, 3 gives 3.
 */
internal fun Int?.zeroToNull() = if (this == 0) null else this
