/*
 * Dagger component that builds PhoneNumberViewModel from this feature's module, the common actions
 * and the phone formatters, and takes its remaining bindings from BaseComponent.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.BaseComponent
import com.dormeria.ui.common.CommonActionsModule
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule

import dagger.Component

@Component(
    modules = [PhoneNumberModule::class, CommonActionsModule::class, PhoneNumberFormattersModule::class],
    dependencies = [BaseComponent::class]
)
internal interface PhoneNumberComponent {

    fun phoneNumberViewModel(): PhoneNumberViewModel
}
