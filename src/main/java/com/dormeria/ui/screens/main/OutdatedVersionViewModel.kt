/*
 * Produces a single version-update prompt. It waits for the outdated-version string from the
 * provider, then requests client info and pairs that string with the parsed distribution URL. An
 * Api, Connectivity or Generic error result is logged according to its kind and turned into an
 * error. retryWhen then resubscribes the whole chain, with timing taken from delays, so the prompt
 * appears only after a successful client-info result.
 */
package com.dormeria.ui.screens.main

import android.net.Uri
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.logApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedProvider
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.rx.delays
import io.reactivex.Single
import javax.inject.Inject

class OutdatedVersionViewModel @Inject constructor(
    appVersionOutdatedProvider: AppVersionOutdatedProvider,
    iokiService: IokiService
) : AutoDisposingViewModel() {

    private val appVersionOutdatedUpdates: Single<String> = appVersionOutdatedProvider.updates
    /**
     * Created once; the flatMap and every retry subscribe to this same Single.
     */
    private val clientInfoUpdates: Single<Result<ApiClientInfo>> = iokiService.requestClientInfo()

    /**
     * Emits at most one pair, and the chain only ends successfully once client info succeeds.
     */
    val actionShowVersionUpdate: Single<Pair<String, Uri>> = appVersionOutdatedUpdates
        .flatMap { outdatedVersion ->
            clientInfoUpdates.flatMap { result ->
                when (result) {
                    is Result.Success -> {
                        // Uri.parse does not validate its input, so a malformed URL still produces
                        // a Uri here.
                        val uri = Uri.parse(result.data.distributionUrl)
                        Single.just(outdatedVersion to uri)
                    }
                    is Result.Error.Api -> {
                        // Api errors are logged through logApiError, while the other two kinds log
                        // directly at warn or error severity.
                        this@OutdatedVersionViewModel.logApiError(result) { "Failed to handle app version outdated info" }
                        // All three error branches fail in the same way, so retryWhen treats them
                        // all alike.
                        Single.error<Pair<String, Uri>>(Exception("Client info request failed, doing nothing"))
                    }
                    is Result.Error.Connectivity -> {
                        // The isLoggable check skips the logging call when warnings are filtered
                        // out.
                        if (Logger.isLoggable(Severity.WARN)) {
                            Logger.logWarn(this@OutdatedVersionViewModel, "Failed to handle app version outdated info", result.error)
                        }
                        Single.error<Pair<String, Uri>>(Exception("Client info request failed, doing nothing"))
                    }
                    is Result.Error.Generic -> {
                        if (Logger.isLoggable(Severity.ERROR)) {
                            Logger.logError(this@OutdatedVersionViewModel, "Failed to handle app version outdated info", result.error)
                        }
                        Single.error<Pair<String, Uri>>(Exception("Client info request failed, doing nothing"))
                    }
                }
            }
        }
        .retryWhen { delays(it) }
}
