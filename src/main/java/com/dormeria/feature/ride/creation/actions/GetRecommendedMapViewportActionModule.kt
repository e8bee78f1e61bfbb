/*
 * Dagger module that binds DefaultGetRecommendedMapViewportAction as the injected
 * GetRecommendedMapViewportAction implementation.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetRecommendedMapViewportActionModule {
    @Binds
    abstract fun bind(implementation: DefaultGetRecommendedMapViewportAction): GetRecommendedMapViewportAction
}
