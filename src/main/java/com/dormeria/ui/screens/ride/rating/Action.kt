/*
 * Sealed set of rating-screen actions: submitting ratings with an optional comment, showing a
 * referral prompt, closing, or showing an error.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.textref.TextRef

sealed class Action {
  class Submit(val ratings: List<RatingBarData>, val comment: String?) : Action()
  data class ShowReferralPrompt(val showPlayStoreReviewPrompt: Boolean) : Action()
  data class Close(val showPlayStoreReviewPrompt: Boolean) : Action()
  data class ShowError(val errorMessage: TextRef) : Action()
}
