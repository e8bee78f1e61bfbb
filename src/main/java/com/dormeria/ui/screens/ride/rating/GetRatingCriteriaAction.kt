package com.dormeria.ui.screens.ride.rating

import com.dormeria.textref.TextRef

/**
 * Loads a ride's rating entries, returning either the list or an error whose message may be null.
 */
interface GetRatingCriteriaAction {
    suspend operator fun invoke(rideId: String): Result

    sealed class Result {
        data class Success(val ratings: List<RatingBarData>) : Result()
        data class Error(val errorMessage: TextRef?) : Result()
    }
}
