package com.dormeria.lib.passenger.options.passengerdialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class PassengerSelectionViewModelFactory(
    private val arguments: PassengerDialogArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        @Suppress("UNCHECKED_CAST")
        return DaggerPassengerSelectionComponent
            .builder()
            .passengerSelectionModule(PassengerSelectionModule(arguments))
            .build()
            .viewModel as T
    }
}
