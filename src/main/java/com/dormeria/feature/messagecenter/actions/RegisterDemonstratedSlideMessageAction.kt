/*
 * Suspending callable contract that marks the slide demonstrated, called as action().
 */
package com.dormeria.feature.messagecenter.actions

interface RegisterDemonstratedSlideMessageAction {
    suspend operator fun invoke()
}
