/*
 * Dagger component that builds the primer view model from the product, picker and internal primer
 * modules, taking its other dependencies from BaseComponent; read viewModel to get it.
 */
package com.dormeria.lib.product.picker.primer.dagger

import com.dormeria.BaseComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.lib.product.picker.dagger.ProductPickerModule
import com.dormeria.lib.product.picker.primer.ProductPickerPrimerViewModel
import dagger.Component

@Component(
    dependencies = [BaseComponent::class],
    modules = [
        ProductPickerModule::class,
        InternalProductPickerPrimerModule::class,
        ProductModule::class
    ]
)
interface ProductPickerPrimerComponent {
    val viewModel: ProductPickerPrimerViewModel
}
