/*
 * Shows one inflated layout at a time and animates swaps between layouts. setView starts a delayed
 * AutoTransition on the parent, clears the children and inflates the new resource, or skips all of
 * that when the same resource is requested again, then passes the resulting view to initView. The
 * resource id is saved beside the superclass state so a restore inflates it again, and end
 * listeners share one transition.
 */
package com.dormeria.lib.dynamic.bottom.sheet

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

private const val TRANSITION_TIME_MILLIS = 200L
private const val SUPER_STATE_KEY = "superState"
private const val LAYOUT_RESOURCE_KEY = "layoutResource"

class DynamicBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // layout currently inflated, kept across saved instance states.
    @LayoutRes
    private var layoutResource: Int? = null

    init {
        elevation = 6f
        clipChildren = false
        clipToPadding = false
        background = ContextCompat.getDrawable(context, R.drawable.reactive_bottom_sheet_background)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            layoutResource?.let {
                putInt(LAYOUT_RESOURCE_KEY, it)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val superState = if (state is Bundle) {
            // getInt yields 0 when no layout was set before saving; 0 is never a valid resource
            // id, so nothing is inflated then.
            val layoutResource = state.getInt(LAYOUT_RESOURCE_KEY)
            if (layoutResource != 0) {
                this.layoutResource = layoutResource
                inflate(context, layoutResource, this)
            }
            state.getParcelable(SUPER_STATE_KEY)
        } else {
            state
        }
        super.onRestoreInstanceState(superState)
    }

    private val transition = AutoTransition().apply {
        duration = TRANSITION_TIME_MILLIS
    }

    /**
     * Sets the layout of the bottom sheet.
     * This will inflate the given [layoutResource] as a child of the bottom sheet,
     * and invoke [initView] on it.
     */
    fun setView(
        @LayoutRes layoutResource: Int,
        initView: (View) -> Unit
    ) {
        // Asking for the resource already shown, e.g. A then A, reuses child 0 without a
        // transition, so only initView runs again.
        val view = if (this.layoutResource != null && layoutResource == this.layoutResource) {
            getChildAt(0)
        } else {
            this.layoutResource = layoutResource
            // The transition must begin before removeAllViews and inflate so it records the old
            // layout as its start scene.
            parent.prepareTransition()
            removeAllViews()
            inflate(context, layoutResource, this)
        }

        // The view is null only when a reused sheet has no child; initView is then skipped.
        view?.let(initView)
    }

    /**
     * Allows observing of the underlying [AutoTransition] state,
     * reporting back when the transition between layouts has ended.
     */
    fun addOnTransitionEndListener(onEnd: () -> Unit) {
        // Listeners accumulate on the shared transition and run after later layout swaps.
        OnTransitionEndListener { onEnd() }
            .let(transition::addListener)
    }

    /**
     * A null or non-ViewGroup parent cannot be a scene root, so the swap is not animated.
     */
    private fun ViewParent.prepareTransition() {
        if (this is ViewGroup) {
            TransitionManager.beginDelayedTransition(this, transition)
        }
    }
}
