/*
 * Dagger module supplying DefaultReverseGeocodeAction wherever ReverseGeocodeAction is injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class ReverseGeocodeActionModule {
    @Binds
    abstract fun bind(impl: DefaultReverseGeocodeAction): ReverseGeocodeAction
}
