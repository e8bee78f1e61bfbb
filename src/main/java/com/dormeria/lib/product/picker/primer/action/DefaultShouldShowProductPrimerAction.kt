package com.dormeria.lib.product.picker.primer.action

import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.utils.rx.SharedPreferenceListener
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class DefaultShouldShowProductPrimerAction(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: SharedPreferenceListener<String>,
    private val saveSelectedProductAction: SaveSelectedProductAction
) : ShouldShowProductPickerPrimerAction {
    /**
     * Both sources must succeed. Only the first stored selected id is read, and an empty listener
     * or any upstream error ends in onErrorReturn, which shows the primer.
     */
    override operator fun invoke(): Single<Boolean> = Singles.zip(
        getAllProductsAction(),
        selectedProductIdListener
            .listen()
            .firstOrError()
    ) { getAllProductsResult, (selectedProductId) ->
        when (getAllProductsResult) {
            is GetAllProductsAction.Result.Success -> {
                if (getAllProductsResult.hasProductWithId(selectedProductId)) {
                    // we already have the selected product saved
                    // so we don't need to ask the user to pick one
                    false
                } else {
                    // The save runs inside the zip function, so it repeats on every subscription
                    // to this Single.
                    if (getAllProductsResult.hasOnlyOneProduct()) {
                        // we have only one product to choose from
                        // so we don't need to ask the user to pick one
                        saveSelectedProductAction(getAllProductsResult.products.first())
                        false
                    } else {
                        // the selected product is not available and there is not
                        // exactly one product to fall back to, so the selection is
                        // reset and the primer has to be shown
                        saveSelectedProductAction(null)
                        true
                    }
                }
            }
            // If products cannot be loaded, the primer is shown rather than keeping a possibly
            // stale selection.
            GetAllProductsAction.Result.Error -> true
        }
    }
        .onErrorReturn { true }

    private fun GetAllProductsAction.Result.Success.hasOnlyOneProduct(): Boolean =
        products.size == 1

    private fun GetAllProductsAction.Result.Success.hasProductWithId(productId: String?): Boolean =
        products.any { it.id == productId }
}
