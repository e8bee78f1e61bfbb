/*
 * Callable interface that loads a ride's cancellation token and reasons as one Single, bound by
 * Dagger to its default implementation.
 */
package com.dormeria.ui.screens.ride.cancel.actions

import com.dormeria.ui.screens.ride.cancel.model.CancellationReason
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken
import dagger.Binds
import io.reactivex.Single

interface GetInitialCancelRideDataAction {
  operator fun invoke(
    rideId: String
  ): Single<CancelRideData>

  data class CancelRideData(
    val cancellationToken: CancellationToken,
    val cancellationReasons: List<CancellationReason>,
  )

  @dagger.Module
  interface Binder {
    // Injecting the interface then yields DefaultGetInitialCancelRideDataAction, with no provider
    // method body needed.
    @Binds
    fun bind(
      impl: DefaultGetInitialCancelRideDataAction,
    ): GetInitialCancelRideDataAction
  }
}
