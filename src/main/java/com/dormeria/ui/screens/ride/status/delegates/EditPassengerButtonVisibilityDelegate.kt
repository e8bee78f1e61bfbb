/*
 * Maps each state to whether the edit passengers button shows, and drops repeated values.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.Mappable
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import io.reactivex.Observable

val Observable<Mappable<State>>.editPassengersButtonVisible: Observable<Boolean>
    get() = map {
        val rideStatus = (it.value as? State.Ready)?.rideStatus
        // Equality checks here, so only these four exact statuses count as editable.
        val isVisible = rideStatus == RideStatus.Booked.Future ||
                rideStatus == RideStatus.Booked.Current.StartingSoon ||
                rideStatus == RideStatus.Booked.Current.MovingToPickup ||
                rideStatus == RideStatus.Booked.Current.ArrivedAtPickup
        // A state that is not Ready gives a null status, so isVisible is false and the result is
        // false; a null from the ride data also falls back to false.
        isVisible && (it.value as? State.Ready)?.rideData?.supportsUpdatingPassengers ?: false
    }.distinctUntilChanged()
