/*
 * Dagger component that builds the primer view model from MarketingComponent dependencies, using
 * the module's binding for the abstract type.
 */
package com.dormeria.marketing.primer

import com.dormeria.marketing.MarketingComponent
import dagger.Component

@Component(
    dependencies = [
        MarketingComponent::class,
    ],
    modules = [MarketingPrimerViewModelModule::class],
)
internal interface MarketingPrimerViewModelComponent {
    fun viewModel(): MarketingPrimerViewModel
}
