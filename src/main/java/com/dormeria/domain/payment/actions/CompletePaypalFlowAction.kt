/*
 * Declares finishing the PayPal browser flow for a host activity and client token as a stream of
 * states, with the Dagger module binding DefaultCompletePaypalFlowAction as the implementation.
 */
package com.dormeria.domain.payment.actions

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.Module
import kotlinx.coroutines.flow.Flow

interface CompletePaypalFlowAction {
    suspend operator fun invoke(
        hostActivity: FragmentActivity,
        clientToken: String,
    ): Flow<Result>

    /**
     * Success carries the secure element and nonce that the PayPal add action takes; the other
     * states carry no data.
     */
    sealed interface Result {
        object NoBrowserResult : Result
        object Completing : Result
        data class Success(val secureElement: String, val nonce: String) : Result
        object UserCancelled : Result
        object Error : Result
    }

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultCompletePaypalFlowAction): CompletePaypalFlowAction
    }
}
