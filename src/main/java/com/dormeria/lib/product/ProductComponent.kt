/*
 * Global component holder; instance must be assigned before any read.
 */
package com.dormeria.lib.product

interface ProductComponent {

    companion object {
        lateinit var instance: ProductComponent
    }

    fun getAllProductsAction(): GetAllProductsAction
}
