/*
 * Dagger module that supplies DefaultPaymentMethodReminderDelegate wherever a
 * PaymentMethodReminderDelegate is injected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import dagger.Binds
import dagger.Module

@Module
internal abstract class PaymentMethodReminderDelegateModule {
    @Binds
    abstract fun bindDelegate(implementation: DefaultPaymentMethodReminderDelegate): PaymentMethodReminderDelegate
}
