/*
 * Maps each ride state to the progress stage shown in the itinerary. Initial states and statuses
 * without a matching stage become Absent, and distinctUntilChanged suppresses repeats.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.widgets.itinerary.RideProgress
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

internal val Observable<State>.rideProgress: Observable<Optional<RideProgress>>
    get() = this.map { state ->
        when (state) {
            is State.Ready -> {
                // Only the four current booked phases and an unrated finished ride have a stage,
                // the last showing as DroppedOff; any other status gives null, which toOptional
                // turns into Absent.
                when (state.rideStatus) {
                    RideStatus.Booked.Current.MovingToPickup -> RideProgress.MovingToPickup
                    RideStatus.Booked.Current.ArrivedAtPickup -> RideProgress.ArrivedAtPickup
                    RideStatus.Booked.Current.MovingToDropoff -> RideProgress.MovingToDropoff
                    RideStatus.Booked.Current.ArrivedAtDropoff -> RideProgress.ArrivedAtDropoff
                    is RideStatus.Booked.Finished.Unrated -> RideProgress.DroppedOff
                    else -> null
                }.toOptional()
            }
            else -> Absent
        }
    }.distinctUntilChanged()
