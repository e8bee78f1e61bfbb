/*
 * Reads the app distribution URL from the bootstrap and wraps it in a result. Any failure to load
 * the bootstrap is logged at error severity and reported as Error instead of failing the Single.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Get the app distribution URL from the bootstrap
 */
internal class DefaultGetAppUrlAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository
) : GetAppUrlAction {

    /**
     * The cast widens Success to the sealed Result type so that onErrorReturn can return Error.
     */
    override fun invoke(): Single<GetAppUrlAction.Result> =
        bootstrapRepository
            .getBootstrap()
            .map { result ->
                GetAppUrlAction.Result.Success(result.client.distributionUrl) as GetAppUrlAction.Result
            }
            .onErrorReturn { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Failed to get app URL",
                        error
                    )
                }

                GetAppUrlAction.Result.Error
            }
}
