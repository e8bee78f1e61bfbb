/*
 * Declares fetching a PayPal client token, returning success with the token, a connectivity
 * failure, or an unknown failure, bound by the Dagger module to
 * DefaultCreatePaypalClientTokenAction.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.textref.TextRef
import dagger.Binds
import dagger.Module
import io.reactivex.Single

interface CreatePaypalClientTokenAction {

    sealed class Result {
        data class Success(val clientToken: String) : Result()
        object ConnectivityError : Result()
        data class UnknownError(val message: TextRef?) : Result()
    }

    operator fun invoke(): Single<Result>

    @Module
    abstract class Binder {
        @Binds
        internal abstract fun bind(impl: DefaultCreatePaypalClientTokenAction): CreatePaypalClientTokenAction
    }
}
