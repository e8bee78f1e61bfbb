package com.dormeria.feature.user.missing.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.user.actions.UserActionsComponent

internal object MissingEmailViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerMissingEmailComponent.builder()
        .baseComponent(BaseComponent.instance)
        .userActionsComponent(UserActionsComponent.instance)
        .build()
        .missingEmailViewModel() as T
}
