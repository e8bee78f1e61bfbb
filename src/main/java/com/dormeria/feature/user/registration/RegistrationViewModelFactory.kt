package com.dormeria.feature.user.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.lib.bootstrap.BootstrapComponent

internal object RegistrationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerRegistrationComponent.builder()
        .baseComponent(BaseComponent.instance)
        .bootstrapComponent(BootstrapComponent.requireInstance())
        .build()
        .registrationViewModel() as T
}
