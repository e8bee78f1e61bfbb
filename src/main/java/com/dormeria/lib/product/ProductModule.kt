/*
 * Dagger module binding GetAllProductsAction to DefaultGetAllProductsAction, built unscoped from
 * whatever BootstrapRepository the graph supplies.
 */
package com.dormeria.lib.product

import com.dormeria.plugins.bootstrap.BootstrapRepository

import dagger.Module
import dagger.Provides

@Module
class ProductModule {

    @Provides
    @JvmName("provideGetAllProductsAction\$lib_product_release")
    internal fun provideGetAllProductsAction(bootstrapRepository: BootstrapRepository): GetAllProductsAction {
        return DefaultGetAllProductsAction(bootstrapRepository)
    }
}
