/*
 * Outcomes sent from clicks and errors: parameterless navigation targets as singleton objects,
 * plus carriers for purchase options and errors.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.utils.binding.Error

internal sealed class Signal {

    object GoToCards : Signal()

    object GoToSepa : Signal()

    object GoToPasses : Signal()

    object GoToPaypal : Signal()

    object BuyServiceCredits : Signal()

    object EnterCode : Signal()

    object GoToLogPayAccount : Signal()

    data class ShowPurchaseOptions(val options: PurchaseOptions) : Signal()

    data class ShowError(val error: Error) : Signal()
}
