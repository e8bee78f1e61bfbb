/*
 * Sealed load outcomes: items on success, or a possibly null error on failure.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.utils.binding.Error

internal sealed class Change {

    object Load : Change() {
        /**
         * Extends Change, not Load, so an `is Change.Load` check never matches it.
         */
        data class Success(val items: PaymentItems) : Change()
        data class Failure(val error: Error?) : Change()
    }
}
