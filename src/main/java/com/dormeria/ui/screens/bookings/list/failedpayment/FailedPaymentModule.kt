/*
 * Dagger wiring for the failed-payment screen. It pulls in the Stripe setup and the actions that
 * load failed rides, outstanding amounts and payment setup. It binds the concrete view model and
 * booking formatter to the abstract types that other code requests.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction
import com.dormeria.lib.stripe.StripeInitAction
import com.dormeria.lib.stripe.StripeModule
import com.dormeria.lib.stripe.StripePaymentResultAction
import com.dormeria.ui.screens.bookings.list.BookingListItemFormatter
import com.dormeria.ui.screens.bookings.list.DefaultBookingListItemFormatter
import com.dormeria.ui.screens.bookings.list.failedpayment.action.GetFailedPaymentDataAction
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import dagger.Binds
import dagger.Module

@Module(
    includes = [
        StripeModule::class,
        StripePaymentResultAction.Binder::class,
        StripeInitAction.Binder::class,
        GetFailedPaymentDataAction.Binder::class,
        GetOutstandingMoneyAmountAction.Binder::class,
        GetRidesWithFailedPaymentsAction.Binder::class,
        LoadPaymentSetupAction.Binders::class
    ]
)
internal abstract class FailedPaymentModule {
    /**
     * Lets `FailedPaymentComponent.getViewModel()` return the default implementation.
     */
    @Binds
    abstract fun bindViewModel(impl: DefaultFailedPaymentViewModel): FailedPaymentViewModel

    /**
     * Supplies the formatter that `mapToBookingListItem` uses to build list rows.
     */
    @Binds
    abstract fun provideBookingListItemFormatter(impl: DefaultBookingListItemFormatter): BookingListItemFormatter
}
