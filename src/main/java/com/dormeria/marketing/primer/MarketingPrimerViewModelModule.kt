/*
 * Dagger module that resolves requests for the abstract primer view model to
 * DefaultMarketingPrimerViewModel.
 */
package com.dormeria.marketing.primer

import dagger.Binds
import dagger.Module

@Module
internal abstract class MarketingPrimerViewModelModule {
    @Binds
    abstract fun bindMarketingPrimerViewModel(
        implementation: DefaultMarketingPrimerViewModel,
    ): MarketingPrimerViewModel
}
