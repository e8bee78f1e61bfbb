/*
 * Tells Dagger to supply DefaultStationDetailsViewModel wherever StationDetailsViewModel is
 * requested.
 */
package com.dormeria.ui.screens.ride.station.details

import dagger.Binds
import dagger.Module

@Module
interface StationDetailsViewModelBinder {
    @Binds
    fun bind(implementation: DefaultStationDetailsViewModel): StationDetailsViewModel
}
