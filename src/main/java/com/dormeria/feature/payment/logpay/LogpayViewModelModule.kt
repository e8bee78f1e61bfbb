/*
 * Binds the add-payment-method view-model interface to its default class, so requests for
 * AddLogPayPaymentMethodViewModel receive DefaultAddLogPayPaymentMethodViewModel.
 */
package com.dormeria.feature.payment.logpay

import com.dormeria.feature.payment.logpay.addpaymentmethod.AddLogPayPaymentMethodViewModel
import com.dormeria.feature.payment.logpay.addpaymentmethod.DefaultAddLogPayPaymentMethodViewModel
import dagger.Binds
import dagger.Module

@Module
internal abstract class LogpayViewModelModule {

    @Binds
    abstract fun bindAddViewModel(viewModel: DefaultAddLogPayPaymentMethodViewModel): AddLogPayPaymentMethodViewModel
}
