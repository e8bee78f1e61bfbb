/*
 * Inputs of the pin code flow: authenticate with a pin and phone, request support, or dispatch a
 * Signal.
 */
package com.dormeria.lib.user.pincode

internal sealed class Action {
    data class Authenticate(val pin: String, val phone: String) : Action()
    object RequestSupport : Action()
    data class DispatchSignal(val signal: Signal) : Action()
}
