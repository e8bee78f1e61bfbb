/*
 * Helpers for view visibility, fading, soft keyboard control, dp conversion and deferring work
 * until layout. fade runs a view AlphaAnimation and applies the target visibility from its
 * listener, while animateToAlpha drives the alpha property through the property animator. The
 * focus, keyboard and layout helpers wait for the first layout with a global layout listener that
 * removes itself.
 */
package com.dormeria.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager

/**
 * Defaults to INVISIBLE for false, so the hidden view keeps its layout space; pass View.GONE to
 * collapse it.
 */
fun Boolean.toVisibility(whenFalse: Int = View.INVISIBLE) = if (this) View.VISIBLE else whenFalse

/** Sets [View.GONE] when [visible] is false. */
fun View.visible(visible: Boolean) {
    if (visible) show() else gone()
}

/** Sets [View.INVISIBLE] when [visible] is false. */
fun View.visibleOrInvisible(visible: Boolean) {
    if (visible) show() else visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Sets [View.INVISIBLE] when [visible] is false. */
fun View.fadeUsingInvisibility(visible: Boolean, duration: Long = 300) {
    fade(if (visible) View.VISIBLE else View.INVISIBLE, duration)
}

/** Sets [View.GONE] when [visible] is false. */
fun View.fadeUsingGone(visible: Boolean, duration: Long = 300) {
    fade(if (visible) View.VISIBLE else View.GONE, duration)
}

fun View.fade(targetVisibility: Int, duration: Long = 300) {
    require(targetVisibility in listOf(View.VISIBLE, View.INVISIBLE, View.GONE))
    (animation as? AlphaAnimation)?.cancel()
    val newVisibilityVisible = targetVisibility == View.VISIBLE
    val isHiding = !newVisibilityVisible
    val currentVisibilityVisible = visibility == View.VISIBLE
    val initialAlphaWhenShown = alpha
    // A view that is not VISIBLE fades from 0, and a visible one fades from its alpha, e.g.
    // visible at 0.6 runs 0.6 to 0 when hiding and 0.6 to 1 when showing.
    val from = if (currentVisibilityVisible) alpha else 0f
    val to = if (newVisibilityVisible) 1f else 0f
    val fadeAnimation = AlphaAnimation(from, to).apply {
        this.duration = duration
        // With fillAfter false the animated alpha is dropped when the animation ends, leaving the
        // view's own alpha property.
        fillAfter = false
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                this@fade.visibility = targetVisibility
                // Hiding ends by applying INVISIBLE or GONE and restoring the alpha that was read
                // before the animation began.
                if (isHiding) this@fade.alpha = initialAlphaWhenShown
            }

            override fun onAnimationStart(animation: Animation) {
                // Showing sets VISIBLE at the start so the fade-in is drawn, while hiding keeps
                // the view visible until the end.
                if (newVisibilityVisible) this@fade.visibility = targetVisibility
            }
        })
    }
    startAnimation(fadeAnimation)
}

fun View.fadeIn() {
    // The view becomes VISIBLE as the animation starts; fadeOut leaves visibility unchanged at
    // alpha 0, and fadeOutThenGone sets GONE when it finishes.
    animateToAlpha(1f, { show() })
}

fun View.fadeOut() {
    animateToAlpha(0f)
}

fun View.fadeOutThenGone() {
    animateToAlpha(0f, endAction = { gone() })
}

fun View.animateToAlpha(alpha: Float, startAction: (() -> Unit)? = null, endAction: (() -> Unit)? = null) {
    animate()
        .alpha(alpha)
        .withStartAction(startAction?.let { Runnable(it) })
        .withEndAction(endAction?.let { Runnable(it) })
        .start()
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * @param skipFirstLayout determines if the request for focus and the show of keyboard should occur
 * in the first layout of the view or in a later one
 */
fun View.requestFocusAndShowKeyboard(skipFirstLayout: Boolean = false) {
    if (skipFirstLayout) {
        // Focus and keyboard run later from the view's message queue instead of on the first
        // layout.
        post {
            requestFocus()
            showKeyboard()
        }
    } else {
        if (isLaidOut) {
            requestFocus()
            showKeyboard()
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so focus and the keyboard are requested
                    // only once, on the first layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    requestFocus()
                    showKeyboard()
                }
            })
        }
    }
}

private fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Converts this value from dp to pixels. */
fun Float.px(resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

/**
 * Runs block at once if the view has already been laid out, and otherwise once on the next global
 * layout.
 */
fun View.afterFirstLayout(block: () -> Unit) {
    if (isLaidOut) {
        block()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        })
    }
}
