/*
 * Holds the state checks used by the back-press reducer, the back button's visibility rule, and
 * observables that turn signals into Unit events. actionNavigateBack never emits. NavigateBack and
 * FinishActivitySignal each map to one event.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.RideMode.Active
import com.dormeria.ui.screens.ride.status.model.RideMode.Historical
import com.dormeria.ui.screens.ride.status.model.RideStatus.Booked
import com.dormeria.ui.screens.ride.status.model.RideStatus.Cancelled
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.State.Ready
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Observable.never, so subscribers get no event whatever signals arrive.
 */
internal val Observable<Signal>.actionNavigateBack: Observable<Unit>
    get() = Observable.never()

internal val Observable<Signal>.actionNavigateBackOrToTripSelection: Observable<Unit>
    get() = ofType(Signal.NavigateBack::class.java).map { Unit }

internal val Observable<Signal>.actionFinishActivity: Observable<Unit>
    get() = ofType(FinishActivitySignal::class.java).map { Unit }

/**
 * Feeds the OnBackPressedChange object to the consumer, where NavigateOnBackClickedDelegate's
 * reducer handles it.
 */
internal fun Consumer<Any>.onBackPressed() = accept(OnBackPressedChange)

/**
 * A historical ride goes back when it is future, finished or cancelled. An active ride goes back
 * only when cancelled, so current rides fall through to shouldFinishActivity.
 */
internal val Ready.shouldNavigateBack: Boolean
    get() = if (rideMode == Historical) {
        rideStatus is Booked.Future || rideStatus is Booked.Finished || rideStatus is Cancelled
    } else {
        rideStatus is Cancelled
    }

internal val Ready.shouldFinishActivity: Boolean
    get() = rideStatus is Booked.Current

val Observable<Mappable<State>>.backButtonVisible: Observable<Boolean>
    get() {
        return map { mappable ->
            val readyState = mappable.value as? State.Ready
            // The button is hidden for non-Ready states and for current, finished or cancelled
            // rides, and shown, for example, for a future booking.
            when (readyState?.rideStatus) {
                null -> false
                is Booked.Current,
                is Booked.Finished,
                is Cancelled -> false
                else -> true
            }
        }
            .distinctUntilChanged()
    }
