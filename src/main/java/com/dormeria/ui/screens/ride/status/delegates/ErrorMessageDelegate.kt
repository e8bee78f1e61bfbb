/*
 * Passes error messages from the knot to the screen. The watcher wraps each ShowErrorMessageAction
 * message in a ShowErrorMessageSignal and pushes it onto the injected subject. The errors
 * extension unwraps Mappable signals, keeps only error signals and yields their TextRef.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.ShowErrorMessageAction
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ErrorMessageDelegate @Inject constructor(
    private val signaler: PublishSubject<Signal>
) : PrimeRegistrar<State> {

    @Module
    interface Binders {
        @Binds
        @RideStatusScope
        @IntoSet
        fun primeRegistrar(delegate: ErrorMessageDelegate): PrimeRegistrar<State>
    }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Unit, ShowErrorMessageAction> {
            actions {
                // This runs as a side effect for each action and produces nothing back into the
                // knot, so state is not touched.
                watch<ShowErrorMessageAction> { action -> signaler.onNext(ShowErrorMessageSignal(action.message)) }
            }
        }
    }
}

/**
 * Signals of other types are filtered out, so only error messages reach the subscriber.
 */
val Observable<Mappable<Signal>>.errors: Observable<TextRef>
    get() = map { it.value }
        .ofType(ShowErrorMessageSignal::class.java)
        .map { it.message }
