/*
 * Dagger module that binds GetStationsAction to DefaultGetStationsAction wherever the interface is
 * injected.
 */
package com.dormeria.feature.ride.creation.search.actions

import dagger.Binds
import dagger.Module

@Module
abstract class GetStationsActionModule {

    @Binds
    abstract fun bind(impl: DefaultGetStationsAction): GetStationsAction
}
