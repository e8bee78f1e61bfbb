/*
 * Creates the vehicle details view model for one ride. Each create call builds a new Dagger
 * component from the shared BaseComponent instance.
 */
package com.dormeria.ui.screens.ride.vehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent

class VehicleDetailsViewModelFactory(
    private val rideId: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so callers must ask for a type the returned view model fits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerVehicleDetailsViewModelComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .rideIdModule(RideIdModule(rideId))
            .build()
            .viewModel() as T
}
