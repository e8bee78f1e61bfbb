package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct

/**
 * Events, not State. ProductSelectionChanged carries only a name, not the product itself.
 */
internal sealed class Signal {
    data class ShowProductPickerDialog(
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>
    ) : Signal()

    data class ShowUrl(val url: String) : Signal()

    data class ProductSelectionChanged(val productName: String) : Signal()
}
