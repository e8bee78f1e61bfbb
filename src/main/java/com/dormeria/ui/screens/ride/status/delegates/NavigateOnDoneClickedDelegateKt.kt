/*
 * Lets a consumer emit the done-click change and defines the two Ready-state predicates that the
 * done-click reducer uses to choose rating or scene completion.
 */
@file:JvmName("NavigateOnDoneClickedDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import io.reactivex.functions.Consumer

fun Consumer<Any>.onDoneClicked() = accept(OnDoneClickedChange)

/**
 * Holds only in active mode, for a future booking or a finished ride, whether rated or not.
 */
internal val State.Ready.shouldCompleteScene: Boolean
    get() = this.rideMode == RideMode.Active &&
        (this.rideStatus is RideStatus.Booked.Future || this.rideStatus is RideStatus.Booked.Finished)

/**
 * Also in active mode only, and the finished status must be Unrated and marked rateable.
 */
val State.Ready.shouldShowRating: Boolean
    get() = this.rideMode == RideMode.Active && this.rideStatus is RideStatus.Booked.Finished.Unrated && this.rideStatus.rateable
