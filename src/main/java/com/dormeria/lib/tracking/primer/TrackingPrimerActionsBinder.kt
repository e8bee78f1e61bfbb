/*
 * Dagger module that binds TrackingPrimerActions to its DefaultTrackingPrimerActions
 * implementation.
 */
package com.dormeria.lib.tracking.primer

import dagger.Binds
import dagger.Module

@Module
internal abstract class TrackingPrimerActionsBinder {

    @Binds
    abstract fun bind(implementation: DefaultTrackingPrimerActions): TrackingPrimerActions
}
