package com.dormeria.feature.user.edit.phonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

internal object EditPhoneNumberViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerEditPhoneNumberViewModelComponent.builder()
        .baseComponent(BaseComponent.instance)
        .build()
        .viewModel() as T
}
