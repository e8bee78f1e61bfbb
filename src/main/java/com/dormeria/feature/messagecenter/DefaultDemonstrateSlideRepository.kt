/*
 * Backs DemonstrateSlideRepository with a persisted boolean: the slide is due while the flag is
 * false, and registering it sets the flag to true.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.lib.local.storage.PersistedValue

internal class DefaultDemonstrateSlideRepository(
    private val hasDemonstratedSlide: PersistedValue<Boolean>,
) : DemonstrateSlideRepository {
    override val shouldDemonstrateSlide: Boolean
        get() = !hasDemonstratedSlide.value

    override fun registerDemonstratedSlide() {
        hasDemonstratedSlide.value = true
    }
}
