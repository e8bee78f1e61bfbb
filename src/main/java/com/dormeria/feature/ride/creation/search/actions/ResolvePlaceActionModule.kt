/*
 * Dagger module that binds ResolvePlaceAction to DefaultResolvePlaceAction wherever the interface
 * is injected.
 */
package com.dormeria.feature.ride.creation.search.actions

import dagger.Binds
import dagger.Module

@Module
abstract class ResolvePlaceActionModule {

    @Binds
    abstract fun bind(impl: DefaultResolvePlaceAction): ResolvePlaceAction
}
