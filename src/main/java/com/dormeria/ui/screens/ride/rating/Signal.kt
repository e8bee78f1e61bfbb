/*
 * One-off events from the rating screen: an error to display, or navigation that carries whether
 * to show the Play Store rating prompt.
 */
package com.dormeria.ui.screens.ride.rating

import com.dormeria.textref.TextRef

sealed class Signal {
    data class ShowError(
        val errorMessage: TextRef,
    ) : Signal()

    sealed class Navigation : Signal() {
        data class ShowReferralPrompt(
            val showPlayStoreRatingPrompt: Boolean,
        ) : Navigation()

        data class CloseScreen(
            val showPlayStoreRatingPrompt: Boolean,
        ) : Navigation()
    }
}
