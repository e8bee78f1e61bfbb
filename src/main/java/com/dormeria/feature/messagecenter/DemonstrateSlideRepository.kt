/*
 * Exposes whether the one-time slide demonstration is still due and lets callers record that it
 * has been shown.
 */
package com.dormeria.feature.messagecenter

interface DemonstrateSlideRepository {
    val shouldDemonstrateSlide: Boolean

    fun registerDemonstratedSlide()
}

private const val DEMONSTRATE_SLIDE_PERSISTENCE_KEY = "HAS_DEMONSTRATED_SLIDE"
