/*
 * Combines the stored selected-product id with the full product list and emits the product that
 * counts as selected. It re-emits whenever either source emits, and maps load failures and thrown
 * errors to Result.Error.
 */
package com.dormeria.lib.product.picker.action

import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.utils.rx.SharedPreferenceListener
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class DefaultGetSelectedProductAction(
  private val getAllProductsAction: GetAllProductsAction,
  private val selectedProductIdListener: SharedPreferenceListener<String>
) : GetSelectedProductAction {

  override fun invoke(): Observable<GetSelectedProductAction.Result> {

    val selectedProductIdObservable = selectedProductIdListener.listen()
    // Both sources must emit once before combineLatest produces any Result; after that, each
    // change to the stored id is matched against the latest product list.
    val getAllProductObservable = getAllProductsAction().toObservable()

    return Observables.combineLatest(selectedProductIdObservable, getAllProductObservable) { optionalSelectedProductId, getAllProductResult ->
      val selectedProductId = optionalSelectedProductId.component1()

      when (getAllProductResult) {
        is GetAllProductsAction.Result.Success -> {
          val allProducts = getAllProductResult.products
          // Falls back to the first product when no product matches the stored id
          val selectedProductIndex = allProducts.indexOfFirst { it.id == selectedProductId }
          // Example: if the stored id matches the third product, the index is 2 and that product
          // is chosen; a null id or an unknown id gives -1.
          val selectedProduct: ApiProduct = if (selectedProductIndex >= 0) {
            allProducts[selectedProductIndex]
          } else {
            // On an empty list first() throws, and onErrorReturn below turns the exception into
            // Result.Error.
            allProducts.first()
          }
          GetSelectedProductAction.Result.Success(selectedProduct)
        }
        is GetAllProductsAction.Result.Error -> {
          if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(this, "error on loading all products", null)
          }
          // Returning Error here keeps the stream alive, unlike a thrown error.
          GetSelectedProductAction.Result.Error
        }
      }
    }.onErrorReturn { throwable ->
      if (Logger.isLoggable(Severity.ERROR)) {
        // onErrorReturn emits one Error and then completes, so no later id changes are observed
        // after any thrown error.
        Logger.logError(this, "error on loading selected product", throwable)
      }
      GetSelectedProductAction.Result.Error
    }
  }
}
