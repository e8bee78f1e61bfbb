/*
 * One-shot events: offering payment choices for a package, showing an error text, or opening card
 * entry at a given destination.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef

sealed class SideEffect {
    /**
     * Carries the package together with the methods to choose from for it.
     */
    data class ShowPaymentOptions(
        val selectedPackage: ApiOfferedCreditPackage,
        val paymentMethods: List<PaymentMethod>
    ) : SideEffect()

    data class Error(val message: TextRef) : SideEffect()
    data class OpenAddCreditCardScreen(val destination: Destination) : SideEffect()
}
