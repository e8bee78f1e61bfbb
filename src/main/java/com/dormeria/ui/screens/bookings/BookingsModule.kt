/*
 * Binds DefaultBookingsViewModel as the BookingsViewModel. It also pulls in the binders for the
 * actions that fetch rides with failed payments and decide whether to show them.
 */
package com.dormeria.ui.screens.bookings

import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction
import com.dormeria.feature.failedpayment.action.ShouldShowFailedPaymentsAction
import dagger.Binds
import dagger.Module

@Module(
    includes = [
        GetRidesWithFailedPaymentsAction.Binder::class,
        ShouldShowFailedPaymentsAction.Binder::class,
    ],
)
internal abstract class BookingsModule {

    @Binds
    abstract fun bindsViewModel(impl: DefaultBookingsViewModel): BookingsViewModel
}
