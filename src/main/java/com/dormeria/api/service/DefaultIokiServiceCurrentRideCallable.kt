/*
 * Builds a deferred current-ride request whose accessToken is read on each call(). Replies go
 * through getCurrentRideMapper and errors through ErrorToResult.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiRideResponse

import io.reactivex.SingleSource

import java.util.concurrent.Callable

internal fun DefaultIokiService.getCurrentRideCallable() =
    Callable<SingleSource<Result<ApiRideResponse>>> {
        iokiApi
            .getCurrentRide(accessToken)
            .map(getCurrentRideMapper())
            .onErrorReturn(ErrorToResult)
    }
