/*
 * Looks up a product's logo by loading bootstrap data and the product list concurrently, then
 * preferring the product's own avatar over the provider's avatar from bootstrap. Any failure is
 * logged and yields null, but cancellation is rethrown so the caller's cancellation still
 * propagates.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiAvatar
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.lib.logger.logError
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.plugins.bootstrap.BootstrapRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

class DefaultGetLogoForProductAction @Inject constructor(
    private val bootstrapRepository: BootstrapRepository,
    private val getAllProductsAction: GetAllProductsAction
) : GetLogoForProductAction {
    override suspend fun invoke(productId: String): ApiAvatar? {
        return try {
            // coroutineScope ties both async fetches to this call, so if either one fails the
            // other is cancelled and the exception reaches the catch below.
            coroutineScope {
                val bootstrap: Deferred<ApiBootstrap> =
                    async { bootstrapRepository.getBootstrap().await() }

                val deferredProductsResult: Deferred<GetAllProductsAction.Result> =
                    async { getAllProductsAction().await() }

                val apiProduct = when (val getAllProductsResult = deferredProductsResult.await()) {
                    // An Error result, like an unknown product id, leaves apiProduct null, so the
                    // provider avatar is used instead.
                    GetAllProductsAction.Result.Error -> null
                    is GetAllProductsAction.Result.Success -> {
                        getAllProductsResult.products.find { it.id == productId }
                    }
                }

                // Fall back to the provider's logo when the product has none
                apiProduct?.avatar ?: bootstrap.await().provider.avatar
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            logError(exception)
            null
        }
    }
}
