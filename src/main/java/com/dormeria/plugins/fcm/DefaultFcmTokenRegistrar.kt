/*
 * Registers the token with the backend as a device and turns every outcome into a Success or Error
 * result instead of an error signal. Intercepted API errors and 406 responses end at once as
 * Error. Other API, connectivity and generic errors become Rx errors, so retryWhen resubscribes
 * after the waits set by delays. The whole attempt, retries included, is cut off after one minute.
 * Any remaining error becomes Result.Error. Requests run on the io scheduler, and timing runs on
 * the separate timeout scheduler.
 */
package com.dormeria.plugins.fcm

import com.dormeria.api.models.ApiDeviceRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.logError
import com.dormeria.lib.logger.logWarn
import com.dormeria.utils.rx.delays
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Registers the current FCM token on backend.
 */
internal class DefaultFcmTokenRegistrar(
    private val iokiService: IokiService,
    private val timeoutScheduler: Scheduler = Schedulers.computation(),
    private val ioScheduler: Scheduler = Schedulers.io()
) : FcmTokenRegistrar {

    override fun registerToken(token: String): Single<FcmTokenRegistrar.Result> {
        // retryWhen resubscribes to this whole chain, so each retry goes through createDevice
        // again.
        return iokiService.createDevice(ApiDeviceRequest(token))
            .flatMap { result ->
                when (result) {
                    is Result.Success -> {
                        Single.just(FcmTokenRegistrar.Result.Success)
                    }

                    is Result.Error.Api -> {
                        logApiError(result) { "error on registering fcm token" }

                        if (result.intercepted) {
                            Single.just(FcmTokenRegistrar.Result.Error)
                        } else if (result.httpStatusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                            Single.just(FcmTokenRegistrar.Result.Error)
                        } else {
                            // Any other API error is retried by retryWhen below
                            Single.error(Exception())
                        }
                    }
                    is Result.Error.Connectivity -> {
                        logWarn(result.error)
                        Single.error(result.error)
                    }
                    is Result.Error.Generic -> {
                        logError(result.error)
                        Single.error(result.error)
                    }
                }
            }
            .retryWhen { delays(it, timeoutScheduler = timeoutScheduler) }
            .timeout(1, TimeUnit.MINUTES, timeoutScheduler)
            .onErrorReturnItem(FcmTokenRegistrar.Result.Error)
            .subscribeOn(ioScheduler)
    }
}
