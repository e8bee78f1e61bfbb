/*
 * Finds a product by id among all loaded products and saves it as the selected product. A failed
 * load is logged and treated as an empty list, so it falls through to the not-found warning.
 * Nothing is saved in either failure case.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

public class DefaultUpdateSelectedProductAction @Inject constructor(
    private val getAllProductsAction: GetAllProductsAction,
    private val saveSelectedProductAction: SaveSelectedProductAction,
) : UpdateSelectedProductAction {
    override suspend operator fun invoke(productId: String) {
        when (val allProducts = getAllProductsAction().await()) {
            is GetAllProductsAction.Result.Success -> allProducts.products
            GetAllProductsAction.Result.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "error when loading all products", null)
                }
                // The empty list makes find return null, which leads to the not-found warning
                // below.
                emptyList()
            }
        }.find { it.id == productId }
            ?.also { saveSelectedProductAction(it) }
            ?: run {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.logWarn(this, "Could not find any product with id $productId", null)
                }
            }
    }
}
