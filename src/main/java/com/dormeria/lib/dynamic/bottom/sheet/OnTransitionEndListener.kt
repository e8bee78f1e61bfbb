/*
 * Adapts a plain callback to Transition.TransitionListener, running it only when a transition ends
 * and ignoring the other events.
 */
package com.dormeria.lib.dynamic.bottom.sheet

import androidx.transition.Transition

internal class OnTransitionEndListener(private val onEnd: () -> Unit) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        this.onEnd()
    }

    /**
     * A cancelled transition does not call onEnd.
     */
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
    override fun onTransitionStart(transition: Transition) {}
}
