package com.dormeria.feature.user.referrals

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dormeria.utils.extensions.visibleOrInvisible

private const val REDEEM_CARD_ANIMATION_TIME_MS = 400L

/**
 * The card is hidden only after the slide ends, so it stays visible while moving down by its own
 * height.
 */
private fun View.slideOut() {
    animate()
        .setInterpolator(AccelerateInterpolator())
        .setDuration(REDEEM_CARD_ANIMATION_TIME_MS)
        .withEndAction { visibleOrInvisible(false) }
        .translationY(height.toFloat())
}

/**
 * The card is made visible before it moves back to rest, so the slide-in can be seen.
 */
private fun View.slideIn() {
    animate()
        .setInterpolator(DecelerateInterpolator())
        .setDuration(REDEEM_CARD_ANIMATION_TIME_MS)
        .withStartAction { visibleOrInvisible(true) }
        .translationY(0f)
}
