/*
 * Builds a new Dagger component wired to the shared BaseComponent and MarketingComponent instances
 * on every create call, and casts its view model to the requested class, which throws
 * ClassCastException for any other class.
 */
package com.dormeria.feature.messagecenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.marketing.MarketingComponent

object MessageCenterViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(
            DaggerMessageCenterComponent.builder()
                .baseComponent(BaseComponent.instance)
                .marketingComponent(MarketingComponent.instance)
                .build().messageCenterViewModel()
        )!!
}
