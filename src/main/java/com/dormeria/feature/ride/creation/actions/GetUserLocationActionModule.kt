/*
 * Dagger module that binds DefaultGetUserLocationAction as the injected GetUserLocationAction
 * implementation.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetUserLocationActionModule {
    @Binds
    abstract fun bind(implementation: DefaultGetUserLocationAction): GetUserLocationAction
}
