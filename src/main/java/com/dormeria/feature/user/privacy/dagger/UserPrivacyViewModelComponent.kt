/*
 * Dagger component that builds UserPrivacyViewModel from its four modules and from objects exposed
 * by BaseComponent and MarketingComponent, which must be supplied when the component is created.
 */
package com.dormeria.feature.user.privacy.dagger

import com.dormeria.BaseComponent
import com.dormeria.feature.user.privacy.UserPrivacyViewModel
import com.dormeria.feature.user.privacy.UserPrivacyViewModelBinder
import com.dormeria.marketing.MarketingComponent

import dagger.Component

@Component(
    dependencies = [BaseComponent::class, MarketingComponent::class],
    modules = [
        ActionsModule::class,
        DelegatesModule::class,
        UserPrivacyViewModelBinder::class,
        CommonsModule::class
    ]
)
interface UserPrivacyViewModelComponent {

    fun viewModel(): UserPrivacyViewModel
}
