/*
 * Contract for sending a token to a backend, with the outcome reported asynchronously as a single
 * success or error.
 */
package com.dormeria.plugins.fcm

import io.reactivex.Single

private const val RETRY_TIMEOUT_MINUTES = 1L

interface FcmTokenRegistrar {

    fun registerToken(token: String): Single<Result>

    sealed class Result {
        object Success : Result()
        object Error : Result()
    }

}
