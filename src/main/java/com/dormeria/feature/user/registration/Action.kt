/*
 * Sealed set of registration commands: start sign-up with the entered details, or forward a
 * Signal.
 */
package com.dormeria.feature.user.registration

import com.dormeria.feature.user.registration.actions.SignUpAction

internal sealed class Action {

    class SignUp(val request: SignUpAction.SignUpDetails) : Action()

    data class DispatchSignal(val signal: Signal) : Action()
}
