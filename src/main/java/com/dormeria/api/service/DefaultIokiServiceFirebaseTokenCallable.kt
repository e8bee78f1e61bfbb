/*
 * Builds a deferred request for a Firebase token, reading accessToken on each call(). The reply is
 * mapped by getFirebaseTokenMapper and any error by ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiFirebaseToken

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal fun DefaultIokiService.getFirebaseTokenCallable() =
    Callable<SingleSource<Result<ApiFirebaseToken>>> {
        iokiApi
            .getFirebaseToken(accessToken)
            .map(getFirebaseTokenMapper())
            .onErrorReturn(ErrorToResult)
    }
