/*
 * Writes the chosen product's id into the persisted string; a null product writes null.
 */
package com.dormeria.lib.product.picker.action

import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.local.storage.PersistedValue

class DefaultSaveSelectedProductAction(
  private val storage: PersistedValue<String?>
) : SaveSelectedProductAction {

  override fun invoke(product: ApiProduct?) {
    storage.value = product?.id
  }

}
