/*
 * Dagger module binding DefaultMarkerDelegate as MarkerDelegate, with no PrimeRegistrar entry.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class MarkerDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultMarkerDelegate): MarkerDelegate
}
