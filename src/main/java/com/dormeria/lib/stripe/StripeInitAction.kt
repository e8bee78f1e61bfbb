/*
 * Declares a suspending init action and binds DefaultStripeInitAction to it through Dagger.
 */
package com.dormeria.lib.stripe

import dagger.Binds
import dagger.Module

internal interface StripeInitAction {
    suspend operator fun invoke()

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bindAction(action: DefaultStripeInitAction): StripeInitAction
    }
}
