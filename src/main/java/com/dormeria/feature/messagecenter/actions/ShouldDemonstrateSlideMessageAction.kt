/*
 * Suspending callable contract that gives a Boolean about demonstrating the slide.
 */
package com.dormeria.feature.messagecenter.actions

interface ShouldDemonstrateSlideMessageAction {
    suspend operator fun invoke(): Boolean
}
