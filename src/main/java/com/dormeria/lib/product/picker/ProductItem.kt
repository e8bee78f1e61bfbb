/*
 * Pairs a product with whether the picker shows it as selected.
 */
package com.dormeria.lib.product.picker

import com.dormeria.api.models.ApiProduct

data class ProductItem(val product: ApiProduct, val selected: Boolean) {
}
