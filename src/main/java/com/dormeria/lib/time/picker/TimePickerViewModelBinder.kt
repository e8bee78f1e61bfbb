/*
 * Dagger module that binds DefaultTimePickerViewModel as the TimePickerViewModel implementation.
 */
package com.dormeria.lib.time.picker

import dagger.Binds
import dagger.Module

@Module
internal abstract class TimePickerViewModelBinder {

    @Binds
    abstract fun bind(impl: DefaultTimePickerViewModel): TimePickerViewModel
}
