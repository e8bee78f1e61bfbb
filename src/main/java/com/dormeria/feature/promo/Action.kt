/*
 * Inputs: load the list, redeem a code, or forward a Signal.
 */
package com.dormeria.feature.promo

internal sealed class Action {
    object Load : Action()

    data class Redeem(val code: String) : Action()
    data class DispatchSignal(val signal: Signal) : Action()
}
