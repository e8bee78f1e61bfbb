/*
 * Exposes both picker actions through a global instance that must be assigned before it is read,
 * since reading a lateinit property early throws.
 */
package com.dormeria.lib.product.picker.dagger

import com.dormeria.lib.product.picker.action.GetSelectedProductAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction

interface ProductPickerComponent {

  fun getSelectedProductAction(): GetSelectedProductAction
  fun saveSelectedProductAction(): SaveSelectedProductAction

  companion object {
    lateinit var instance: ProductPickerComponent
  }
}
