/*
 * Dagger component that builds the vehicle details view model. It takes its dependencies from
 * BaseComponent and adds the ride id and phone-call action bindings.
 */
package com.dormeria.ui.screens.ride.vehicle

import com.dormeria.BaseComponent
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
    ],
    modules = [
        RideIdModule::class,
        RequestPhoneCallActionBinder::class,
        VehicleDetailsViewModelBinder::class,
    ],
)
interface VehicleDetailsViewModelComponent {
    fun viewModel(): DefaultVehicleDetailsViewModel
}
