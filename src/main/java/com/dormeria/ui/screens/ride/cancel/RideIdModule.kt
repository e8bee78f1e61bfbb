/*
 * Dagger module binding the ride id given at construction as a plain String, and including
 * ProductModule.
 */
package com.dormeria.ui.screens.ride.cancel

import com.dormeria.lib.product.ProductModule

import dagger.Module
import dagger.Provides

@Module(includes = [ProductModule::class])
class RideIdModule(
    private val rideId: String
) {

    @Provides
    fun provideRideId(): String = rideId
}
