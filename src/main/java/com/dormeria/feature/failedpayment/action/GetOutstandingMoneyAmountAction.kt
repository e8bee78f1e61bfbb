/*
 * Declares the outstanding-amount action, whose result is either the summed Money or a Failure
 * with no details, plus a Dagger module that binds the default implementation to it.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.domain.payment.models.Money
import dagger.Binds
import dagger.Module

internal interface GetOutstandingMoneyAmountAction {
    sealed class Result {
        data class Success(val outstandingMoney: Money) : Result()
        object Failure : Result()
    }

    suspend operator fun invoke(): Result

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun DefaultGetOutstandingMoneyAmountAction.bind(): GetOutstandingMoneyAmountAction
    }
}
