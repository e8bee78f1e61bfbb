/*
 * Sealed inputs for the payment screen: a load request, or a forwarded signal.
 */
package com.dormeria.ui.screens.payment.main

internal sealed class Action {
    object Load : Action()
    data class SendSignal(val signal: Signal) : Action()
}
