/*
 * Supplies the ride id and schedules URL given at construction under the RideId and SchedulesUrl
 * qualifiers.
 */
package com.dormeria.ui.screens.ride.station.schedules

import dagger.Module
import dagger.Provides

@Module
class StationSchedulesModule(
    private val rideId: String,
    private val schedulesUrl: String
) {
    @Provides
    @RideId
    fun provideRideId() = rideId

    @Provides
    @SchedulesUrl
    fun provideSchedulesUrl() = schedulesUrl
}
