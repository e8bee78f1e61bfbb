/*
 * Declares the suspend action that returns rides with failed payments, plus a Dagger module that
 * binds the default implementation.
 */
package com.dormeria.feature.failedpayment.action

import com.dormeria.api.models.ApiRideResponse
import dagger.Binds
import dagger.Module

internal interface GetRidesWithFailedPaymentsAction {
    suspend operator fun invoke(): List<ApiRideResponse>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun DefaultGetRidesWithFailedPaymentsAction.bind(): GetRidesWithFailedPaymentsAction
    }
}
