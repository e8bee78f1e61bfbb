/*
 * Declares a suspending lookup of a product's logo by its id.
 */
package com.dormeria.ui.screens.main.actions

import com.dormeria.api.models.ApiAvatar

interface GetLogoForProductAction {
    suspend operator fun invoke(productId: String): ApiAvatar?
}
