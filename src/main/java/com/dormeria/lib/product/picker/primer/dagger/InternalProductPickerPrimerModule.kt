/*
 * Gives Dagger the primer view model, built from the product-listing and selection-saving actions;
 * ProductPickerPrimerComponent exposes it as viewModel.
 */
package com.dormeria.lib.product.picker.primer.dagger

import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction
import com.dormeria.lib.product.picker.primer.DefaultProductPickerPrimerViewModel
import com.dormeria.lib.product.picker.primer.ProductPickerPrimerViewModel
import dagger.Module
import dagger.Provides

@Module
internal class InternalProductPickerPrimerModule {
    /**
     * Unscoped, so every injection of the view model calls this method and builds a fresh
     * instance.
     */
    @Provides
    fun provideProductPickerPrimerViewModel(
        getAllProductsAction: GetAllProductsAction,
        saveSelectedProductAction: SaveSelectedProductAction
    ): ProductPickerPrimerViewModel =
        DefaultProductPickerPrimerViewModel(getAllProductsAction, saveSelectedProductAction)
}
