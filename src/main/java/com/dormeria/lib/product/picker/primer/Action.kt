/*
 * Requests the picker can issue: load the initial products, or save one product.
 */
package com.dormeria.lib.product.picker.primer

import com.dormeria.api.models.ApiProduct

internal sealed class Action {
    object LoadInitialData : Action()

    data class Save(val product: ApiProduct) : Action()
}
