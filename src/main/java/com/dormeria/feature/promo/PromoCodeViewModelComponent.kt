/*
 * A Dagger graph that builds a PromoCodeViewModel from BaseComponent's bindings, the two binders
 * and the promo type module. Both BaseComponent and the module must be supplied when building it.
 */
package com.dormeria.feature.promo

import com.dormeria.BaseComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class],
    modules = [PromoCodeRedeemerBinder::class, PromoCodeViewModelBinder::class, PromoCodeTypeModule::class]
)
internal interface PromoCodeViewModelComponent {
    fun viewModel(): PromoCodeViewModel
}
