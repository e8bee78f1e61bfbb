/*
 * Emits one Boolean telling whether the product picker primer should show.
 */
package com.dormeria.lib.product.picker.primer.action

import io.reactivex.Single

internal interface ShouldShowProductPickerPrimerAction {
    operator fun invoke(): Single<Boolean>
}
