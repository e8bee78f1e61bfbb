/*
 * Dagger module that binds the constructor's ride id as the component's plain String.
 */
package com.dormeria.lib.passenger.options.existingride

import dagger.Module
import dagger.Provides

@Module
class RideIdModule(private val rideId: String) {
    @Provides
    fun provideRideId(): String = rideId
}
