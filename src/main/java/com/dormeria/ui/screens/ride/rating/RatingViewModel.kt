/*
 * Contract for the rating screen: streams for navigation, control enabled state, rating rows and
 * errors, plus the input methods the fragment calls. The helpers below reset rows and decide
 * whether a score qualifies for the Play review prompt.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable

abstract class RatingViewModel : AutoDisposingViewModel() {
    /**
     * The private constructor limits destinations to the two nested subclasses, each carrying
     * whether the Play prompt should come before navigation.
     */
    sealed class Destination private constructor(val showPlayStoreReviewPrompt: Boolean) {
        class ReferralsPrompt(showPlayStoreReviewPrompt: Boolean) : Destination(showPlayStoreReviewPrompt)
        class Back(showPlayStoreReviewPrompt: Boolean) : Destination(showPlayStoreReviewPrompt)
    }

    abstract val actionNavigate: Observable<Destination>
    abstract val isInteractionEnabled: Observable<Boolean>
    abstract val ratings: Observable<List<RatingBarData>>
    abstract val actionShowError: Observable<TextRef>

    abstract fun updateRating(criteria: RatingCriteria, rating: Float)
    abstract fun updateComment(comment: String)
    abstract fun sendRating()
    abstract fun close()
}

private const val MINIMUM_SERVICE_RATING_FOR_PLAY_STORE_RATING_PROMPT = 4

private const val TAG = "Ratings"

/**
 * Keeps every row but sets its rating to 0.
 */
internal fun List<RatingBarData>.reset() = map { rating -> rating.copy(rating = 0) }

/**
 * NaN never qualifies; otherwise, against the threshold of 4, a score of 3.9 fails and 4.0 passes.
 */
internal fun Double.isHighEnoughForPlayStoreReview() = !isNaN() && this >= MINIMUM_SERVICE_RATING_FOR_PLAY_STORE_RATING_PROMPT
