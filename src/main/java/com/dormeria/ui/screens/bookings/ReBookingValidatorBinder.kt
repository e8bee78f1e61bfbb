/*
 * Dagger module that supplies ReBookingValidatorImpl wherever ReBookingValidator is injected.
 */
package com.dormeria.ui.screens.bookings

import dagger.Binds
import dagger.Module

@Module
interface ReBookingValidatorBinder {

    @Binds fun bind(implementation: ReBookingValidatorImpl): ReBookingValidator
}
