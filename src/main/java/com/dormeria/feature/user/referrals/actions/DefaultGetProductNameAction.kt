/*
 * Takes the name of the first product in the bootstrap and returns it as a result, logging any
 * failure and reporting it as Error.
 */
package com.dormeria.feature.user.referrals.actions

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Get the name of the first product from the bootstrap
 */
internal class DefaultGetProductNameAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository
) : GetProductNameAction {

    /**
     * first() throws on an empty product list, and that exception, like a bootstrap failure, lands
     * in onErrorReturn and becomes Error.
     */
    override fun invoke(): Single<GetProductNameAction.Result> =
        bootstrapRepository
            .getBootstrap()
            .map { result ->
                GetProductNameAction.Result.Success(result.products.first().name) as GetProductNameAction.Result
            }
            .onErrorReturn { error ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(
                        this,
                        "Failed to get product name",
                        error
                    )
                }

                // Error carries no detail, so the cause is found only in the log.
                GetProductNameAction.Result.Error
            }
}
