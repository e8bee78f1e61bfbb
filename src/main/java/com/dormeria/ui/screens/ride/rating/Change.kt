/*
 * Sealed set of rating-screen state changes covering initial load, rating edits, comment edits,
 * submission and closing.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.textref.TextRef

sealed class Change {
  /**
   * Initialisation is not itself a Change; only its Success and Failure subclasses extend Change.
   */
  sealed class Initialisation {
    data class Success(val ratings: List<RatingBarData>) : Change()
    data class Failure(val errorMessage: TextRef?) : Change()
  }

  data class Rating(val criteria: RatingCriteria, val rating: Int) : Change()

  class UpdateComment(val comment: String) : Change()

  object Submit : Change() {
    object Interrupted : Change()
    /**
     * Finished is not a Change and only groups names; its nested classes are the Changes.
     */
    object Finished {
      data class ShowReferralPrompt(val showPlayStoreReviewPrompt: Boolean) : Change()

      data class Close(val showPlayStoreReviewPrompt: Boolean) : Change()
    }
  }

  object Close : Change()
}
