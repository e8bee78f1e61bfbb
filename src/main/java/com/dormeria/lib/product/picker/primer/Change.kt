/*
 * Outcomes the picker reports: a start, a load result, a selected product, a confirmed choice, and
 * a finished save.
 */
package com.dormeria.lib.product.picker.primer

import com.dormeria.api.models.ApiProduct
import com.dormeria.textref.TextRef

internal sealed class Change {
    object Start : Change()

    /**
     * Nested so that a when branch can match either load outcome as one case.
     */
    sealed class LoadInitialData : Change() {
        data class Success(val products: List<ApiProduct>) : LoadInitialData()

        data class Error(val errorMessage: TextRef) : LoadInitialData()
    }

    data class ProductSelected(val product: ApiProduct) : Change()

    object ProductChosen : Change()

    object Saved : Change()
}
