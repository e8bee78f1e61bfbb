/*
 * Closed set of state changes; each nested result class extends Change directly, so it is a
 * sibling case only grouped under its outer name.
 */
package com.dormeria.ui.screens.payment.sepas

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

internal sealed class Change {
    object Load : Change() {
        data class Success(val value: LoadingResult.Success) : Change()
        object Failure : Change()
    }

    data class Delete(val sepa: PaymentMethod.SepaDebit) : Change() {
        object Success : Change()
        /**
         * Failure keeps the SEPA debit it concerned, along with an error text that may be null.
         */
        data class Failure(val error: TextRef?, val sepa: PaymentMethod.SepaDebit) : Change()
    }
    object OpenAddSepaScreen : Change() {
        data class Screen(val destination: Destination) : Change()
        object Error : Change()
    }
}
