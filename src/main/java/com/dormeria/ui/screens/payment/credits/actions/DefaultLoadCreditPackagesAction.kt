/*
 * Wraps the credit packages offered by the bootstrap data in a LoadCreditPackagesAction.Result, so
 * this Single reports problems as a result value rather than as an error.
 */
package com.dormeria.ui.screens.payment.credits.actions

import com.dormeria.lib.logger.logError
import com.dormeria.plugins.bootstrap.BootstrapRepository
import io.reactivex.Single
import javax.inject.Inject

class DefaultLoadCreditPackagesAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository
) : LoadCreditPackagesAction {

    /**
     * Null credit options or packages give a Success with an empty list, and any upstream error is
     * logged, then replaced by Failure.
     */
    override operator fun invoke(): Single<LoadCreditPackagesAction.Result> =
        bootstrapRepository.getBootstrap()
            .map { it.provider.creditOptions?.packages ?: emptyList() }
            .map<LoadCreditPackagesAction.Result> { LoadCreditPackagesAction.Result.Success(it) }
            .onErrorReturn { logError(it); LoadCreditPackagesAction.Result.Failure }
}
