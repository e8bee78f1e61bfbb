/*
 * Sealed change type for the priming state machine; its only case carries the loaded
 * payment-amount text.
 */
package com.dormeria.feature.failedpayment.primer

import com.dormeria.textref.TextRef

internal sealed class Change {
    object InitialLoad {
        data class Success(val paymentAmount: TextRef) : Change()
    }
}
