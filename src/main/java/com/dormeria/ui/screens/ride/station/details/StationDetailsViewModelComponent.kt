/*
 * Builds the station details view model from the binder, the per-screen StationModule, and the
 * dependencies BaseComponent exposes.
 */
package com.dormeria.ui.screens.ride.station.details

import com.dormeria.BaseComponent
import dagger.Component

@Component(
    modules = [
        StationDetailsViewModelBinder::class,
        StationModule::class
    ],
    dependencies = [BaseComponent::class])
interface StationDetailsViewModelComponent {
    fun viewModel(): StationDetailsViewModel
}
