/*
 * Inputs for loading referral data, redeeming a code, or emitting a signal.
 */
package com.dormeria.feature.user.referrals

sealed class Action {
    object LoadInitialData : Action()
    data class Redeem(val code: String) : Action()
    data class SendSignal(val signal: Signal) : Action()
}
