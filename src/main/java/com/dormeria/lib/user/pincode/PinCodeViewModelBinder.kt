/*
 * Makes DefaultPinCodeViewModel the object returned wherever PinCodeViewModel is requested.
 */
package com.dormeria.lib.user.pincode

import dagger.Binds
import dagger.Module

@Module
internal abstract class PinCodeViewModelBinder {
    @Binds abstract fun bind(impl: DefaultPinCodeViewModel): PinCodeViewModel
}
