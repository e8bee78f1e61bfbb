/*
 * Hooks two reducers into a shared composite knot, acting on navigation changes only while the
 * state is Ready and leaving every other state untouched.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Change
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import javax.inject.Inject

// Delegate for the navigation from the Ready state: going to the account completes
// the flow, going to the settings sends a signal

class NavigationDelegate @Inject constructor() : PrimeRegistrar<State> {
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes {
                reduce(Change.GotoAccount::class) {
                    // Reaching the account swaps Ready for a fresh Completed state with no action;
                    // from any other state the change is dropped, with the state kept and a null
                    // action.
                    when (this) {
                        is State.Ready -> State.Completed().only
                        else -> Effect.WithAction(this, null)
                    }
                }
                reduce(Change.GotoSettings::class) {
                    when (this) {
                        is State.Ready -> {
                            // The state itself stays Ready; the plus pairs it with a SendSignal
                            // action, so settings navigation happens only through the emitted
                            // signal.
                            this + Action.SendSignal(Signal.GotoSettings)
                        }
                        else -> Effect.WithAction(this, null)
                    }
                }
            }
        }
    }
}
