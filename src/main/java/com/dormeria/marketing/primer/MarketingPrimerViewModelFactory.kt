package com.dormeria.marketing.primer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.marketing.MarketingComponent

internal class MarketingPrimerViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        @Suppress("UNCHECKED_CAST")
        return DaggerMarketingPrimerViewModelComponent
            .builder()
            .marketingComponent(MarketingComponent.instance)
            .build()
            .viewModel() as T
    }
}
