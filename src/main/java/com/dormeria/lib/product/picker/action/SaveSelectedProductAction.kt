/*
 * Contract for storing a product as the selection; null is allowed.
 */
package com.dormeria.lib.product.picker.action

import com.dormeria.api.models.ApiProduct

interface SaveSelectedProductAction {
  operator fun invoke(product: ApiProduct?)
}
