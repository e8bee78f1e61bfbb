/*
 * Dagger module that binds DefaultFormatBookingTimeAction wherever FormatBookingTimeAction is
 * injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class FormatBookingTimeActionModule {
    @Binds
    abstract fun bind(implementation: DefaultFormatBookingTimeAction): FormatBookingTimeAction
}
