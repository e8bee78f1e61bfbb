/*
 * Drawer state: Init before any data has loaded, then Ready holding the loaded data. In Ready,
 * logo stays null until a ProductLogo change arrives.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiAvatar
import com.dormeria.api.models.ApiProduct
import com.dormeria.ui.screens.main.actions.NavigationDrawerFeatures

internal sealed class State {
    object Init : State()
    data class Ready(
        val usersName: Pair<String, String>,
        val features: NavigationDrawerFeatures,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val logo: ApiAvatar?,
        val imprintUrl: String
    ) : State()
}
