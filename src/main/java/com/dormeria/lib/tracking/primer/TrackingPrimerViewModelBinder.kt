/*
 * Dagger module that supplies DefaultTrackingPrimerViewModel wherever a TrackingPrimerViewModel is
 * requested.
 */
package com.dormeria.lib.tracking.primer

import dagger.Binds
import dagger.Module

@Module
@Suppress("UnnecessaryAbstractClass")
internal abstract class TrackingPrimerViewModelBinder {
    @Binds
    abstract fun bind(impl: DefaultTrackingPrimerViewModel): TrackingPrimerViewModel
}
