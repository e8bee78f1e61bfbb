/*
 * Input for the product picker dialog, holding a callback for the chosen product.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiProduct

data class ProductPickerDialogData(
    val products: List<ApiProduct>,
    val selectedProduct: ApiProduct,
    val onSelected: (ApiProduct) -> Unit
)
