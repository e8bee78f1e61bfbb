/*
 * Creates the station schedules view model for ViewModelProvider. Each create call builds a new
 * Dagger component from the shared component instances and a module that holds this ride id and
 * schedules URL.
 */
package com.dormeria.ui.screens.ride.station.schedules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.lib.product.ProductComponent

class StationSchedulesViewModelFactory(
    private val rideId: String,
    private val schedulesUrl: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked: the built view model is always cast to T, so this factory
        // serves only requests for StationSchedulesViewModel.
        return DaggerStationSchedulesViewModelComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .productComponent(ProductComponent.instance)
            .rideActionsComponent(RideActionsComponent.instance)
            .stationSchedulesModule(
                StationSchedulesModule(
                    rideId,
                    schedulesUrl
                )
            )
            .build()
            .viewModel() as T
    }
}
