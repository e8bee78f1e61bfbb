/*
 * Declares a suspending action that maps a request code and an optional Intent to Success or
 * Failed, and binds DefaultStripePaymentResultAction to it through Dagger.
 */
package com.dormeria.lib.stripe

import android.content.Intent

import dagger.Binds

internal interface StripePaymentResultAction {
    suspend operator fun invoke(requestCode: Int, data: Intent?): Result

    sealed class Result {
        object Success : Result()
        object Failed : Result()
    }

    @dagger.Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultStripePaymentResultAction): StripePaymentResultAction
    }
}
