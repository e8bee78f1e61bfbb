package com.dormeria.feature.user.login.phonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

internal object PhoneNumberViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DaggerPhoneNumberComponent.builder()
        .baseComponent(BaseComponent.instance)
        .build()
        .phoneNumberViewModel() as T
}
