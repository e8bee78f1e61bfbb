/*
 * Dagger component that assembles MessageCenterViewModel from BaseComponent and MarketingComponent
 * dependencies plus three local modules, one of which supplies the DemonstrateSlideRepository.
 */
package com.dormeria.feature.messagecenter

import com.dormeria.BaseComponent
import com.dormeria.feature.messagecenter.actions.RegisterDemonstratedSlideMessageModule
import com.dormeria.feature.messagecenter.actions.ShouldDemonstrateSlideMessageModule
import com.dormeria.marketing.MarketingComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class, MarketingComponent::class],
    modules = [
        PeekManagerModule::class,
        ShouldDemonstrateSlideMessageModule::class,
        RegisterDemonstratedSlideMessageModule::class,
    ],
)
interface MessageCenterComponent {
    fun messageCenterViewModel(): MessageCenterViewModel
}
