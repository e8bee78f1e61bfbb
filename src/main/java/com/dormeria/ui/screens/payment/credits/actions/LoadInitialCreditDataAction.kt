/*
 * Declares the combined initial-data load for buying credits with its Success and Failure
 * outcomes, plus a Dagger module that binds it to DefaultLoadInitialCreditDataAction.
 */
package com.dormeria.ui.screens.payment.credits.actions

import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.domain.payment.models.PaymentMethod
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface LoadInitialCreditDataAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        // In the default implementation, paymentMethods holds only methods whose type is usable
        // for SERVICE_CREDITS.
        data class Success(
            val paymentMethods: List<PaymentMethod>,
            val creditPackages: List<ApiOfferedCreditPackage>
        ) : Result()

        object Failure : Result()
    }

    @Module
    interface Binder {
        @Binds fun provideLoadInitialCreditDataAction(action: DefaultLoadInitialCreditDataAction): LoadInitialCreditDataAction
    }
}
