package com.dormeria.ui.screens.bookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

class BookingsViewModelFactory : ViewModelProvider.Factory {
    /**
     * Builds a new component on every call and returns its BookingsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerBookingsComponent.builder()
            .baseComponent(BaseComponent.instance)
            .build()
            .viewModel() as T
}
