/*
 * Dagger component that supplies the time picker view model from BaseComponent dependencies plus
 * the config and binder modules.
 */
package com.dormeria.lib.time.picker

import com.dormeria.BaseComponent
import dagger.Component

@Component(
    dependencies = [BaseComponent::class],
    modules = [
        TimePickerConfigModule::class,
        TimePickerViewModelBinder::class
    ]
)
internal interface TimePickerViewModelComponent {

    fun viewModel(): TimePickerViewModel
}
