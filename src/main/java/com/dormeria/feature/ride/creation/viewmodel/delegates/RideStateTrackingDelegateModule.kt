/*
 * Dagger module that supplies DefaultRideStateTrackingDelegate wherever a
 * RideStateTrackingDelegate is injected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class RideStateTrackingDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultRideStateTrackingDelegate): RideStateTrackingDelegate
}
