package com.dormeria.feature.user.privacy.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.marketing.MarketingComponent

internal object UserPrivacyViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerUserPrivacyViewModelComponent.builder()
        .baseComponent(BaseComponent.instance)
        .marketingComponent(MarketingComponent.instance)
        .build()
        .viewModel() as T
}
