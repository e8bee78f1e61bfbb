package com.dormeria.lib.tracking.primer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

internal object TrackingPrimerViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        @Suppress("UNCHECKED_CAST")
        return DaggerTrackingPrimerViewModelComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .build()
            .viewModel() as T
    }
}
