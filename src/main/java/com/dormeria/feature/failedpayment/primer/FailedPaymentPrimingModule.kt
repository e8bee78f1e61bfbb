/*
 * Dagger module that supplies DefaultFailedPaymentPrimingViewModel wherever the abstract priming
 * view model is requested. It also pulls in the binders for both failed-payment actions.
 */
package com.dormeria.feature.failedpayment.primer

import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.feature.failedpayment.action.GetRidesWithFailedPaymentsAction
import dagger.Binds
import dagger.Module

@Module(includes = [GetRidesWithFailedPaymentsAction.Binder::class, GetOutstandingMoneyAmountAction.Binder::class])
internal abstract class FailedPaymentPrimingModule {

    @Binds
    abstract fun failedPaymentPrimingViewModel(impl: DefaultFailedPaymentPrimingViewModel): FailedPaymentPrimingViewModel
}
