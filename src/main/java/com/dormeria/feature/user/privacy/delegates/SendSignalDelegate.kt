/*
 * Pushes the Signal carried by each SendSignal action on the composite knot into an injected
 * PublishSubject, so the subject's subscribers receive it without any change to State.
 */
package com.dormeria.feature.user.privacy.delegates

import com.dormeria.feature.user.privacy.model.Action
import com.dormeria.feature.user.privacy.model.Change
import com.dormeria.feature.user.privacy.model.Signal
import com.dormeria.feature.user.privacy.model.State
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SendSignalDelegate @Inject constructor(
    private val signaler: PublishSubject<Signal>
) : PrimeRegistrar<State> {

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            actions {
                // A PublishSubject replays nothing, so a subscriber that attaches after a signal
                // is sent never sees it.
                watch<Action.SendSignal> { signaler.onNext(it.signal) }
            }
        }
    }
}
