/*
 * Suspending contract that launches the PayPal flow from an activity using a client token and
 * reports only Started or Error; its module binds DefaultStartPaypalFlowAction.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.Module

interface StartPaypalFlowAction {
    sealed interface Result {
        object Started : Result
        object Error : Result
    }

    suspend operator fun invoke(hostActivity: FragmentActivity, clientToken: String): Result

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: DefaultStartPaypalFlowAction
        ): StartPaypalFlowAction
    }
}
