/*
 * Lists the commands the main screen's logic can issue, from loading initial data to showing URLs,
 * dialogs and errors.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct
import com.dormeria.textref.TextRef

internal sealed class Action {

    object LoadInitialData : Action()

    data class ShowUrl(val url: String) : Action()

    data class LoadProductLogo(val productId: String) : Action()

    /**
     * Carries both the current selection and the full product list, so the picker dialog gets
     * everything it shows in one action.
     */
    data class ShowProductPickerDialog(
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>
    ) : Action()

    data class ShowChangedProductSelection(val productName: String) : Action()

    data class SaveSelectedProduct(val selectedProduct: ApiProduct) : Action()

    data class ShowError(val message: TextRef) : Action()
}
