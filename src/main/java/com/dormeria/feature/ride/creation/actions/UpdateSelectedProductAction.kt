/*
 * Declares a suspending call that takes a product id string and returns nothing.
 */
package com.dormeria.feature.ride.creation.actions

internal interface UpdateSelectedProductAction {
    suspend operator fun invoke(productId: String)
}
