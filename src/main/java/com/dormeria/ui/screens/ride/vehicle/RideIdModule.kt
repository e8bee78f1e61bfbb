/*
 * Dagger module that supplies the ride id passed at construction as an injectable String.
 */
package com.dormeria.ui.screens.ride.vehicle

import dagger.Module
import dagger.Provides

@Module
class RideIdModule(
    private val rideId: String,
) {
    @Provides
    fun provideRideId() = rideId
}
