/*
 * Closed set of four actions: load a LogPay URL by type, reload payment methods, send a Signal, or
 * open a given URL.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction

internal sealed class Action {
    data class LoadLogPayUrl(val type: GetLogPayUrlAction.Type) : Action()
    object ReloadPaymentMethods : Action()
    data class SendSignal(val signal: Signal) : Action()
    data class OpenLogPayUrl(val url: String) : Action()
}
