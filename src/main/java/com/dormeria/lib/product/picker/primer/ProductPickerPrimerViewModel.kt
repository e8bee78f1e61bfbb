/*
 * Sets out what the picker fragment binds to. It has two Single streams, each emitting once, for
 * the product items and completion, two Observables for button enablement and errors, and three
 * actions.
 */
package com.dormeria.lib.product.picker.primer

import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.product.picker.ProductItem
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

abstract class ProductPickerPrimerViewModel : AutoDisposingViewModel() {
    abstract val productItems: Single<List<ProductItem>>
    abstract val actionDone: Single<Unit>
    abstract val enableButton: Observable<Boolean>
    abstract val showError: Observable<TextRef>

    abstract fun start()
    abstract fun productSelected(product: ApiProduct)
    abstract fun productChosen()
}
