/*
 * Lets Dagger supply DefaultEditPhoneNumberViewModel wherever EditPhoneNumberViewModel is
 * requested.
 */
package com.dormeria.feature.user.edit.phonenumber

import dagger.Binds
import dagger.Module

/**
 * Binder for view model [EditPhoneNumberViewModel]
 */
@Module
internal interface EditPhoneNumberViewModelBinder {

    @Binds
    fun bind(impl: DefaultEditPhoneNumberViewModel): EditPhoneNumberViewModel
}
