package com.dormeria.ui.screens.ride.rating

private const val MINIMUM_SERVICE_RATING_FOR_PLAY_STORE_RATING_PROMPT = 4

private const val TAG = "Ratings"

private fun List<RatingBarData>.reset() = map { rating -> rating.copy(value = 0) }

/**
 * A NaN value never qualifies, so the prompt needs a real value of 4 or more.
 */
private fun Double.isHighEnoughForPlayStoreReview() = !isNaN() && this >= MINIMUM_SERVICE_RATING_FOR_PLAY_STORE_RATING_PROMPT
