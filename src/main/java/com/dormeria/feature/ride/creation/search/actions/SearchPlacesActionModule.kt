/*
 * Dagger module that binds SearchPlacesAction to DefaultSearchPlacesAction wherever the interface
 * is injected.
 */
package com.dormeria.feature.ride.creation.search.actions

import dagger.Binds
import dagger.Module

@Module
abstract class SearchPlacesActionModule {

    @Binds
    abstract fun bind(impl: DefaultSearchPlacesAction): SearchPlacesAction
}
