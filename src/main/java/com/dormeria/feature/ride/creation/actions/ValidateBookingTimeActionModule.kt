/*
 * Dagger module supplying DefaultValidateBookingTimeAction wherever ValidateBookingTimeAction is
 * injected.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class ValidateBookingTimeActionModule {

    @Binds
    abstract fun bind(impl: DefaultValidateBookingTimeAction): ValidateBookingTimeAction
}
