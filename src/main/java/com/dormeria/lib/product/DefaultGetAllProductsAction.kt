/*
 * Loads the bootstrap data and wraps its product list in a Success result. Any stream error
 * becomes a plain Error, so the Single still succeeds.
 */
package com.dormeria.lib.product

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.plugins.bootstrap.BootstrapRepository

import io.reactivex.Single

import javax.inject.Inject

class DefaultGetAllProductsAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
) : GetAllProductsAction {

    override fun invoke(): Single<GetAllProductsAction.Result> {
        return bootstrapRepository.getBootstrap()
            .map<GetAllProductsAction.Result> { GetAllProductsAction.Result.Success(it.products) }
            .onErrorReturn { exception ->
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.logError(this, "Failed to get all products", exception)
                }
                GetAllProductsAction.Result.Error
            }
    }
}
