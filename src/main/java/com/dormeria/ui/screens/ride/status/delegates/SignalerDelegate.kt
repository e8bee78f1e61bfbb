/*
 * Forwards the signal of each SendSignalAction that a composite knot watches to a shared
 * PublishSubject, and is added by Dagger to the registrar set.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.ui.screens.ride.status.RideStatusScope
import com.dormeria.ui.screens.ride.status.model.Action
import com.dormeria.ui.screens.ride.status.model.SendSignalAction
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import de.halfbit.knot.CompositeKnot
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SignalerDelegate @Inject constructor(
    private val signaler: PublishSubject<Signal>
) : PrimeRegistrar<State> {
    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Unit, Action> {
            // A PublishSubject delivers only to current subscribers, so a signal sent before
            // anyone subscribes is lost.
            actions { watch<SendSignalAction> { signaler.onNext(it.signal) } }
        }
    }

    @Module
    interface Binders {
        /**
         * With IntoSet, this registrar joins the set of State prime registrars.
         */
        @Binds
        @IntoSet
        @RideStatusScope
        fun primeRegistrar(delegate: SignalerDelegate): PrimeRegistrar<State>
    }
}
