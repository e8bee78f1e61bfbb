package com.dormeria.utils.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.TransitionManager

/**
 * Applies the changes on this [ConstraintLayout] as per the given [block].
 * This is a declarative API that shortens the boilerplate when updating the [ConstraintLayout]s constraints.
 *
 * It includes smooth transitions on the change
 *
 * Usage
 *
 * ```
 * constraintLayout.applyConstraints {
 *      it.connect(R.id.title, BOTTOM, R.id.content, TOP, 8.dpi)
 * }
 * ```
 *
 * @param block The update to the constraints. See the [ConstraintSet] class for available xml attributes.
 */
fun ConstraintLayout.applyConstraints(block: (ConstraintSet) -> Unit) {
    // Cloning first keeps the current constraints, so block only states the changes.
    ConstraintSet()
        .apply { clone(this@applyConstraints) }
        .also(block)
        .run {
            // This must come before applyTo, so the transition captures the old layout and
            // animates to the new one.
            TransitionManager.beginDelayedTransition(this@applyConstraints)
            applyTo(this@applyConstraints)
        }
}

fun ConstraintSet.connectTopAndBottom(fromViewId: Int, toViewId: Int) {
    // Pins both edges. With unequal heights, fromView ends up vertically centered on toView.
    connect(fromViewId, TOP, toViewId, TOP)
    connect(fromViewId, BOTTOM, toViewId, BOTTOM)
}
