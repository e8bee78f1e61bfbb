/*
 * Dagger module that binds DefaultVehicleDetailsViewModel as the VehicleDetailsViewModel
 * implementation.
 */
package com.dormeria.ui.screens.ride.vehicle

import dagger.Binds
import dagger.Module

@Module
interface VehicleDetailsViewModelBinder {
    @Binds
    fun bind(implementation: DefaultVehicleDetailsViewModel): VehicleDetailsViewModel
}
