/*
 * Ignores the requested class and builds a new Dagger component for this station on every create
 * call, then returns that component's view model.
 */
package com.dormeria.ui.screens.ride.station.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.api.models.ApiStation

class StationDetailsViewModelFactory(private val station: ApiStation) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast succeeds only when T is a supertype of the built view model.
        @Suppress("UNCHECKED_CAST")
        return DaggerStationDetailsViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .stationModule(StationModule(station))
            .build()
            .viewModel() as T
    }
}
