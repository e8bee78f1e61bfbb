package com.dormeria.feature.help.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

internal object BaseHelpViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerBaseHelpViewModelComponent.builder()
        .baseComponent(BaseComponent.instance)
        .build()
        .viewModel() as T
}
