/*
 * Binds ShouldShowProductPickerPrimerAction to its default implementation, which pairs the product
 * list with the first selected product id the listener emits, saves a fallback selection when
 * needed and reports whether the primer must show. Including ProductPickerModule brings its
 * bindings wherever this module is installed.
 */
package com.dormeria.lib.product.picker.primer.dagger

import com.dormeria.dagger.SelectedProductId
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.lib.product.picker.dagger.ProductPickerModule
import com.dormeria.lib.product.picker.primer.action.DefaultShouldShowProductPrimerAction
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction
import com.dormeria.utils.rx.SharedPreferenceListener
import dagger.Module
import dagger.Provides

@Module(includes = [ProductPickerModule::class])
class ProductPickerPrimerModule {
    /**
     * The listener parameter needs the SelectedProductId qualifier so Dagger resolves the matching
     * String preference listener.
     */
    @Provides
    @JvmName("provideShouldShowProductPrimerAction\$lib_product_picker_release")
    internal fun provideShouldShowProductPrimerAction(
        getAllProductsAction: GetAllProductsAction,
        @SelectedProductId selectedProductIdListener: SharedPreferenceListener<String>,
        saveSelectedProductAction: SaveSelectedProductAction
    ): ShouldShowProductPickerPrimerAction =
        DefaultShouldShowProductPrimerAction(getAllProductsAction, selectedProductIdListener, saveSelectedProductAction)
}
