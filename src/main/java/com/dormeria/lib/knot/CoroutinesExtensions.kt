/*
 * Bridges suspend functions and Flows into the RxJava Observables that the knot builders' source
 * and perform blocks return. Each bridge uses Dispatchers.Unconfined, so coroutine code starts on
 * the subscribing thread until it first suspends.
 */
package com.dormeria.lib.knot

import de.halfbit.knot.ActionsBuilder
import de.halfbit.knot.EventsBuilder
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxMaybe

public fun <T : Any> EventsBuilder<T>.suspendSource(
    suspendSource: suspend () -> T?,
) {
    source {
        // A null result or a cancellation completes the Maybe empty, so the source emits no event
        // rather than an error.
        rxMaybe(Dispatchers.Unconfined) {
            try {
                suspendSource()
            } catch (e: CancellationException) {
                null
            }
        }.toObservable()
    }
}

public fun <T : Any> EventsBuilder<T>.flowSource(
    flowSource: () -> Flow<T>,
) {
    source {
        flowSource()
            .asObservable(Dispatchers.Unconfined)
    }
}

public inline fun <Change : Any, Action : Any, reified SubAction : Action> ActionsBuilder<Change, Action>.flowPerform(
    noinline action: (Flow<SubAction>) -> Flow<Change>,
) {

    // The Observable of SubAction actions is turned into a Flow for action, and its changes are
    // turned back into an Observable.
    perform<SubAction> {
        action(asFlow())
            .asObservable(Dispatchers.Unconfined)
    }
}
