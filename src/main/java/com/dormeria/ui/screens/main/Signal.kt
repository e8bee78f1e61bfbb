/*
 * One-off UI effects that the state machine pushes to the screen through the signaler subject.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct
import com.dormeria.textref.TextRef

internal sealed class Signal {
    data class ShowProductPickerDialog(
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>
    ) : Signal()

    data class ShowUrl(val url: String) : Signal()

    data class ProductSelectionChanged(val productName: String) : Signal()

    data class ShowError(val message: TextRef) : Signal()
}
