/*
 * Dagger module that binds DefaultRequestPhoneCallAction wherever RequestPhoneCallAction is
 * injected.
 */
package com.dormeria.ui.screens.ride.vehicle

import dagger.Binds
import dagger.Module

@Module
interface RequestPhoneCallActionBinder {
    @Binds
    fun bind(implementation: DefaultRequestPhoneCallAction): RequestPhoneCallAction
}
