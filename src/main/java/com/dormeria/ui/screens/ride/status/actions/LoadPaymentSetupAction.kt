/*
 * Contract for loading the payment methods usable for a purchase. Success carries the methods and
 * an optional preferred one, and Failure carries an optional user message. Binders makes
 * DefaultLoadPaymentSetupAction the injected implementation.
 */
package com.dormeria.ui.screens.ride.status.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface LoadPaymentSetupAction {
    data class PaymentSetup(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?
    )

    sealed class Result {
        data class Success(val paymentSetup: PaymentSetup) : Result()
        /**
         * userMessage is nullable, so callers must handle a failure that has no text.
         */
        data class Failure(val userMessage: TextRef?) : Result()
    }

    fun perform(purchaseType: PurchaseType): Single<Result>

    @Module
    interface Binders {
        @Binds
        fun loadPaymentSetupAction(action: DefaultLoadPaymentSetupAction): LoadPaymentSetupAction
    }
}
