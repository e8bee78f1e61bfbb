/*
 * Declares the cancel-ride operation as an invokable interface that returns a Completable, so
 * callers learn only success or failure, with a nullable reason; the nested Dagger module binds it
 * to DefaultCancelRideAction.
 */
package com.dormeria.ui.screens.ride.cancel.actions

import com.dormeria.ui.screens.ride.cancel.model.CancellationReason
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken

import dagger.Binds
import dagger.Module

import io.reactivex.Completable

internal interface CancelRideAction {
    operator fun invoke(
        rideId: String,
        token: CancellationToken,
        reason: CancellationReason?,
    ): Completable

    @Module
    interface Binder {
        @Binds
        fun bind(impl: DefaultCancelRideAction): CancelRideAction
    }
}
