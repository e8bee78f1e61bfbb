/*
 * Declares a contract that loads payment data for a purchase type through one RxJava Single,
 * yielding Success with the available methods and an optional preferred one, or Failure; Dagger
 * binds it to DefaultLoadPaymentSetupAction.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.domain.payment.models.PurchaseType
import com.dormeria.textref.TextRef

import dagger.Binds
import dagger.Module

import io.reactivex.Single

internal interface LoadPaymentSetupAction {

    fun perform(purchaseType: PurchaseType): Single<Result>

    sealed class Result {
        data class Success(val paymentSetup: PaymentSetup) : Result()
        // The message is nullable, so a failure need not carry any display text.
        data class Failure(val userMessage: TextRef?) : Result()
    }

    data class PaymentSetup(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?
    )

    @Module
    interface Binders {
        @Binds
        fun loadPaymentSetupAction(
            action: DefaultLoadPaymentSetupAction
        ): LoadPaymentSetupAction
    }
}
