/*
 * Marks the slide as demonstrated by passing the call straight to the injected
 * DemonstrateSlideRepository.
 */
package com.dormeria.feature.messagecenter.actions

import com.dormeria.feature.messagecenter.DemonstrateSlideRepository
import javax.inject.Inject

class DefaultRegisterDemonstratedSlideMessageAction @Inject constructor(
    private val demonstrateSlideRepository: DemonstrateSlideRepository,
) : RegisterDemonstratedSlideMessageAction {
    override suspend fun invoke() {
        // Suspends until the repository finishes, so any failure it throws reaches the caller.
        demonstrateSlideRepository.registerDemonstratedSlide()
    }
}
