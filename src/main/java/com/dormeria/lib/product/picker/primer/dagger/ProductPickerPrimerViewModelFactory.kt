package com.dormeria.lib.product.picker.primer.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

internal object ProductPickerPrimerViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        @Suppress("UNCHECKED_CAST")
        return DaggerProductPickerPrimerComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .build()
            .viewModel as T
    }
}
