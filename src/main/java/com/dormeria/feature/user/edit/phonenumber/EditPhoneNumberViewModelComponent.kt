/*
 * A Dagger component that builds EditPhoneNumberViewModel from the default implementation chosen
 * by the binder. It draws on the common actions, the phone number formatters, the phone number
 * loading binder and what BaseComponent exposes.
 */
package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.BaseComponent
import com.dormeria.feature.user.edit.phonenumber.actions.GetPhoneNumberAction
import com.dormeria.ui.common.CommonActionsModule
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule
import dagger.Component

/**
 * Component for view model [EditPhoneNumberViewModel]
 */
@Component(
    dependencies = [BaseComponent::class],
    modules = [
        EditPhoneNumberViewModelBinder::class,
        CommonActionsModule::class,
        PhoneNumberFormattersModule::class,
        GetPhoneNumberAction.Binder::class
    ]
)
internal interface EditPhoneNumberViewModelComponent {

    fun viewModel(): EditPhoneNumberViewModel
}
