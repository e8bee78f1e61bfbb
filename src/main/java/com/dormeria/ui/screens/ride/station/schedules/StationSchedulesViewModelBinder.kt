/*
 * Binds DefaultStationSchedulesViewModel as the implementation Dagger returns for
 * StationSchedulesViewModel.
 */
package com.dormeria.ui.screens.ride.station.schedules

import dagger.Binds
import dagger.Module

@Module
interface StationSchedulesViewModelBinder {

    @Binds
    fun bind(implementation: DefaultStationSchedulesViewModel): StationSchedulesViewModel
}
