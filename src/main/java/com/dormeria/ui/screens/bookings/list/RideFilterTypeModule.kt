/*
 * A Dagger module that provides the ride filter type given to its constructor, so each graph built
 * with it gets that single value.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.api.models.ApiRideFilterType

import dagger.Module
import dagger.Provides

@Module
internal class RideFilterTypeModule(private val rideFilterType: ApiRideFilterType) {
    @Provides
    fun provideRideFilterType(): ApiRideFilterType = rideFilterType
}
