/*
 * Builds a new Dagger component on each create call from the shared BaseComponent instance and the
 * given config, then returns its view model.
 */
package com.dormeria.lib.time.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

internal class TimePickerViewModelFactory(
    private val config: TimePickerConfig
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Because the cast is unchecked, any requested modelClass receives a TimePickerViewModel.
        @Suppress("UNCHECKED_CAST")
        return DaggerTimePickerViewModelComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .timePickerConfigModule(TimePickerConfigModule(config))
            .build()
            .viewModel() as T
    }
}
