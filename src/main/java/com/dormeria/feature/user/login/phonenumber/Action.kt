/*
 * Inputs the phone number screen acts on: sending a number, or dispatching a signal.
 */
package com.dormeria.feature.user.login.phonenumber

internal sealed class Action {
    data class SendNumber(val number: String, val usDataTransfer: UsDataTransfer) : Action()

    data class DispatchSignal(val signal: Signal) : Action()
}
