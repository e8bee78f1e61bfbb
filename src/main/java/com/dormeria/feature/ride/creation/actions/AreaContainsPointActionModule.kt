/*
 * Dagger module supplying the single DefaultAreaContainsPointAction object as the
 * AreaContainsPointAction binding.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal class AreaContainsPointActionModule {

    @Reusable
    @Provides
    fun provide(): AreaContainsPointAction = DefaultAreaContainsPointAction
}
