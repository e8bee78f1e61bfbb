/*
 * Dagger module that provides DefaultLoadStationSchedulesAction wherever a
 * LoadStationSchedulesAction is injected.
 */
package com.dormeria.ui.screens.ride.station.schedules

import dagger.Binds
import dagger.Module

@Module
interface LoadStationSchedulesActionBinder {

    @Binds
    fun bind(implementation: DefaultLoadStationSchedulesAction): LoadStationSchedulesAction
}
