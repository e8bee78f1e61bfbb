/*
 * Dagger module supplying DefaultShouldShowPaymentMethodReminderAction wherever
 * ShouldShowPaymentMethodReminderAction is injected, with no scope on the binding.
 */
package com.dormeria.feature.ride.creation.actions

import dagger.Binds
import dagger.Module

@Module
internal abstract class ShouldShowPaymentMethodReminderActionModule {

    @Binds
    abstract fun bind(
        impl: DefaultShouldShowPaymentMethodReminderAction
    ): ShouldShowPaymentMethodReminderAction
}
