/*
 * Defines a suspendable contract whose invoke returns either Success carrying Data or a singleton
 * Failure. The nested Dagger module binds DefaultGetFailedPaymentDataAction as its implementation.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment.action

import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.ui.screens.bookings.list.Booking
import dagger.Binds
import dagger.Module

interface GetFailedPaymentDataAction {
    suspend operator fun invoke(): Result

    @Module
    abstract class Binder {

        @Binds
        internal abstract fun bind(
            impl: DefaultGetFailedPaymentDataAction
        ): GetFailedPaymentDataAction
    }

    sealed class Result {
        data class Success(
            val data: Data
        ) : Result()

        object Failure : Result()
    }

    /**
     * preferredPaymentMethod is nullable, so consumers must handle the case where no preferred
     * method is given.
     */
    data class Data(
        val paymentAmount: Money,
        val rides: List<Booking>,
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?
    )
}
