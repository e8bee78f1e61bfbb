/*
 * Declares the credit-package load contract with its Success and Failure outcomes, plus a Dagger
 * module that binds it to DefaultLoadCreditPackagesAction.
 */
package com.dormeria.ui.screens.payment.credits.actions

import com.dormeria.api.models.ApiOfferedCreditPackage
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface LoadCreditPackagesAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        // The default implementation puts an empty list here when the bootstrap data lists no
        // packages.
        data class Success(val creditPackages: List<ApiOfferedCreditPackage>) : Result()
        object Failure : Result()
    }

    @Module
    interface Binder {
        @Binds fun provideLoadCreditPackagesAction(action: DefaultLoadCreditPackagesAction): LoadCreditPackagesAction
    }
}
