/*
 * Extension members that connect the view to ItineraryShuttleDelegate. A click is pushed into a
 * consumer as the ShuttleClicked change. Navigation signals are filtered from the signal stream
 * and reduced to ride ids. A label showing the shuttle's nickname and license plate is derived
 * from state, and a new label is only emitted when it differs from the last one.
 */
@file:JvmName("ItineraryShuttleDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.Signal
import com.dormeria.ui.screens.ride.status.model.State
import com.dormeria.ui.screens.ride.status.model.VehicleData
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.ofType
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.optionalOf

fun Consumer<Any>.onShuttleClicked() =
    accept(ItineraryShuttleDelegate.Change.ShuttleClicked)

val Observable<Signal>.actionNavigateToVehicleDetails: Observable<String>
    get() = ofType<NavigateToVehicleDetailsSignal>().map { it.rideId }

private val VehicleData.shuttleName: TextRef
    get() =
        TextRef
            .stringRes(R.string.ride_shuttle_name, nickname, licensePlate)

/**
 * Emits only when the label changes, so repeated states with the same vehicle data do not re-emit.
 */
val Observable<State>.shuttleName: Observable<Optional<TextRef>>
    get() = this
        .map { state ->
            val ready = state as? State.Ready
            // Any non-Ready state, such as Initial, has no label.
            if (ready == null) {
                Absent
            } else {
                // The shuttle name is only shown for booked rides
                val name = when (ready.rideStatus) {
                    // Future is matched by equality as a single object, while Finished and Current
                    // are matched by type with is.
                    RideStatus.Booked.Future,
                    is RideStatus.Booked.Finished,
                    is RideStatus.Booked.Current -> ready.rideData.vehicleData?.shuttleName
                    else -> null
                }
                // A ride with no vehicle data, or in a status not listed above, gives a null name,
                // which becomes an empty value.
                optionalOf(name)
            }
        }
        .distinctUntilChanged()
