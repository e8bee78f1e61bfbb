/*
 * Declares the invokable primer check, with a Dagger module that supplies
 * DefaultShouldShowMarketingPrimerAction wherever the interface is injected.
 */
package com.dormeria.marketing.primer.action

import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface ShouldShowMarketingPrimerAction {
    operator fun invoke(): Single<Boolean>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bindShouldShowMarketingPrimerAction(
            implementation: DefaultShouldShowMarketingPrimerAction
        ): ShouldShowMarketingPrimerAction
    }
}
