/*
 * Answers whether the slide should be demonstrated by reading the repository's
 * shouldDemonstrateSlide property.
 */
package com.dormeria.feature.messagecenter.actions

import com.dormeria.feature.messagecenter.DemonstrateSlideRepository
import javax.inject.Inject

class DefaultShouldDemonstrateSlideMessageAction @Inject constructor(
    private val demonstrateSlideRepository: DemonstrateSlideRepository,
) : ShouldDemonstrateSlideMessageAction {
    /**
     * The property is read on every invocation; nothing is cached here.
     */
    override suspend fun invoke() = demonstrateSlideRepository.shouldDemonstrateSlide
}
