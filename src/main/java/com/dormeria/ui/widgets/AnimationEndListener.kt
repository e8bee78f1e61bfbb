/*
 * Gives no-op defaults for start, repeat and cancel, so implementers only override onAnimationEnd.
 */
package com.dormeria.ui.widgets

import android.animation.Animator

interface AnimationEndListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
