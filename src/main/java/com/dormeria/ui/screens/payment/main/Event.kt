/*
 * Click events for the payment screen: forwarding a Signal, or retrying.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.ui.clickable.ClickEvent

internal sealed class Event : ClickEvent {
    data class SendSignal(val signal: Signal) : Event()
    object Retry : Event()
}
