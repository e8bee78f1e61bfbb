/*
 * Contract for fetching a LogPay URL for card or SEPA debit payment.
 */
package com.dormeria.feature.payment.logpay.actions

import io.reactivex.Single

internal interface GetLogPayUrlAction {
    operator fun invoke(type: Type): Single<Result>

    enum class Type {
        CARD,
        SEPA_DEBIT,
    }

    sealed class Result {
        data class Success(
            val url: String,
        ) : Result()

        /**
         * Failure only groups its two objects and is not itself a Result, so matching code must
         * name Generic and NoConnection.
         */
        object Failure {
            object Generic : Result()

            object NoConnection : Result()
        }
    }
}
