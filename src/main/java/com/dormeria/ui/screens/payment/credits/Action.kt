/*
 * Lists the inputs the credit-package screen handles: first load, buying a chosen package via a
 * payment method and host fragment, payment setup, and side-effect dispatch.
 */
package com.dormeria.ui.screens.payment.credits

import androidx.fragment.app.Fragment
import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.domain.payment.models.PaymentMethod

sealed class Action {

    object Init : Action()

    data class BuyPackage(
        val fragment: Fragment,
        val selectedPackage: ApiOfferedCreditPackage,
        val paymentMethod: PaymentMethod
    ) : Action()

    object SetupPayment : Action()

    data class DispatchSideEffect(val sideEffect: SideEffect) : Action()
}
