/*
 * Opens passenger editing from the options step. It publishes the current passengers and step
 * constraints on the delegate's editPassengersSubject and leaves the state as it is. Nothing is
 * changed and no action is emitted, so any result has to come back as a separate change.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class EditPassengersStep(
    private val delegate: DefaultOptionsDelegate,
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State.Ready, Step.Options) -> Effect<State, Action> {
    override fun invoke(
        ready: State.Ready,
        step: Step.Options,
    ): Effect<State, Action> {
        val arguments = EditPassengersArguments(
            step.options.passengers,
            step.constraints,
        )

        // The subject is notified while the reducer runs, before the unchanged state is returned.
        delegate.editPassengersSubject.onNext(arguments)
        return with(changes) { ready.only }
    }
}
