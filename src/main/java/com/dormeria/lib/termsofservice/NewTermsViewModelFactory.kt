package com.dormeria.lib.termsofservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.user.actions.UserActionsComponent

internal object NewTermsViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        @Suppress("UNCHECKED_CAST")
        return DaggerNewTermsComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .userActionsComponent(UserActionsComponent.instance)
            .build()
            .newTermsViewModel() as T
    }
}
