package com.dormeria.lib.product.picker.primer

import com.dormeria.api.models.ApiProduct
import com.dormeria.lib.product.picker.ProductItem
import com.dormeria.textref.TextRef

/**
 * Ready carries the list to show; Saving carries the chosen product until the screen reaches Done
 * or Failure.
 */
sealed class State {
    /** Initial idle state. */
    object Initial : State()

    /** Loading the initial data. */
    object LoadingInitialData : State()

    /** Failure state. */
    data class Failure(val errorMessage: TextRef) : State()

    /** Ready state with product items. */
    data class Ready(val productItems: List<ProductItem>) : State()

    /** State while saving the product. */
    data class Saving(val product: ApiProduct) : State()

    /** Done state. */
    object Done : State()
}
