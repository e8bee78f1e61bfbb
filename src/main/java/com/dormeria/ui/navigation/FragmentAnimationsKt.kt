/*
 * Unpacks a FragmentAnimations into the four-argument setCustomAnimations and returns the same
 * transaction for chaining.
 */
@file:JvmName("FragmentAnimationsKt")

package com.dormeria.ui.navigation

import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.setCustomAnimations(
    animations: FragmentAnimations
): FragmentTransaction = apply {
    setCustomAnimations(
        animations.enter,
        animations.exit,
        animations.popEnter,
        animations.popExit
    )
}
