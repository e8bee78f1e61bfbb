/*
 * Dagger component that assembles the station schedules view model from three parent components
 * and three modules, and exposes only the view model. Each parent component and a
 * StationSchedulesModule instance must be supplied when the component is built.
 */
package com.dormeria.ui.screens.ride.station.schedules

import com.dormeria.BaseComponent
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.lib.product.ProductComponent
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
        ProductComponent::class,
        RideActionsComponent::class
    ],
    modules = [
        LoadStationSchedulesActionBinder::class,
        StationSchedulesViewModelBinder::class,
        StationSchedulesModule::class
    ]
)
interface StationSchedulesViewModelComponent {

    fun viewModel(): StationSchedulesViewModel
}
