/*
 * Enumerates the changes the main screen can apply: a Start signal, loaded Data, product selection
 * and logo updates, clicks on the imprint and the product picker, and an Error that carries no
 * details.
 */
package com.dormeria.ui.screens.main

import com.dormeria.api.models.ApiAvatar
import com.dormeria.api.models.ApiProduct
import com.dormeria.ui.screens.main.actions.NavigationDrawerFeatures
import kotlin.Pair

internal sealed class Change {

    object Start : Change()

    data class Data(
        val usersName: Pair<String, String>,
        val features: NavigationDrawerFeatures,
        val selectedProduct: ApiProduct,
        val products: List<ApiProduct>,
        val imprintUrl: String
    ) : Change()

    data class ProductSelected(val selectedProduct: ApiProduct) : Change()

    /**
     * logo is nullable, so a ProductLogo change may carry no logo at all.
     */
    data class ProductLogo(val logo: ApiAvatar?) : Change()

    object ImprintClicked : Change()

    object ProductPickerClicked : Change()

    object Error : Change()
}
