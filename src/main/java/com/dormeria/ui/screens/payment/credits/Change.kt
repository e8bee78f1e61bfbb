/*
 * Describes the state updates for the credit-package flow: load results, a new selection, the
 * primary action, purchase results and payment-setup outcomes.
 */
package com.dormeria.ui.screens.payment.credits

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

sealed class Change {

    /**
     * Success and Error subclass Change directly, not the Init object, so nesting here only scopes
     * their names.
     */
    object Init : Change() {
        data class Success(
            val paymentTypes: List<PaymentMethod>,
            val packages: List<ApiOfferedCreditPackage>
        ) : Change()

        data class Error(val message: TextRef?) : Change()
    }

    data class ChangeSelection(val newSelection: ApiOfferedCreditPackage) : Change()

    object PrimaryAction : Change()

    data class BuyPackage(
        val selectedPackage: ApiOfferedCreditPackage,
        val paymentMethod: PaymentMethod,
        val fragment: Fragment
    ) : Change() {
        object Success : Change()

        data class Error(val message: TextRef) : Change()
    }

    /**
     * Only Navigate is a SetupPayment; Error and NoConenction extend Change, so a match on
     * SetupPayment covers Navigate alone.
     */
    sealed class SetupPayment : Change() {
        object Error : Change()
        object NoConenction : Change()
        data class Navigate(val destination: Destination) : SetupPayment()
    }
}
