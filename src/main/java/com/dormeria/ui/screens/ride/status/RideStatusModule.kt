/*
 * Dagger module for one ride's status screen. It hands the ride id, mode and disposables into the
 * graph and derives the bookings flag from the mode. It also creates the signal subject and the
 * composite knot that holds the screen state. Each binding carries RideStatusScope, so within one
 * component they are created once and shared.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.lib.knot.enableLogging
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State

import dagger.Binds
import dagger.Module
import dagger.Provides

import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.compositeKnot

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

@Module(includes = [RideStatusModule.Binders::class])
class RideStatusModule(
    private val rideId: String,
    private val rideMode: RideMode,
    private val disposables: CompositeDisposable
) {

    @RideStatusScope
    @Provides
    fun rideId(): String = rideId

    @RideStatusScope
    @Provides
    fun rideMode(): RideMode = rideMode

    @RideStatusScope
    @Provides
    fun fromBookingList(): Boolean = rideMode == RideMode.Historical

    @RideStatusScope
    @Provides
    fun provideDisposables() = disposables

    @RideStatusScope
    @Provides
    fun provideSignaler(): PublishSubject<Signal> = PublishSubject.create()

    @RideStatusScope
    @Provides
    fun provideCompositeKnot(rideMode: RideMode): CompositeKnot<State> {
        // The knot starts in State.Initial for the given mode and logs under the RideStatus tag.
        return compositeKnot {
            enableLogging("RideStatus")
            state {
                initial = State.Initial(rideMode)
            }
        }
    }

    @Module
    abstract class Binders {

        /**
         * Exposes KnotRideStatusViewModel as the view model interface within the same scope.
         */
        @RideStatusScope
        @Binds
        abstract fun viewModel(viewModel: KnotRideStatusViewModel): RideStatusViewModel
    }
}
