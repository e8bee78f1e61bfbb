/*
 * Carries the screen's ApiStation into the Dagger graph so that the graph can supply it.
 */
package com.dormeria.ui.screens.ride.station.details

import com.dormeria.api.models.ApiStation
import dagger.Module
import dagger.Provides

@Module
class StationModule(private val station: ApiStation) {
    @Provides
    fun provideStation() = station
}
