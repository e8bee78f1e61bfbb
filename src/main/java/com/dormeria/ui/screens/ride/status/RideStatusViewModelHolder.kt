/*
 * Lazily builds the Dagger component for one ride status screen and caches it for the life of the
 * holder. The first call wires in the shared base and payment components, the ride id, the mode
 * and the holder's disposables. Later calls reuse that component, and a mismatched ride or mode
 * fails the check with IllegalStateException.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.ui.screens.ViewModelHolder
import com.dormeria.ui.screens.ride.status.model.RideMode
import javax.inject.Inject

class RideStatusViewModelHolder @Inject constructor() : ViewModelHolder() {

    private var rideStatusComponent: RideStatusComponent? = null

    internal fun getViewModel(rideId: String, fromBookingList: Boolean): RideStatusViewModel {
        // Opened from the booking list means a past ride, so it maps to Historical; otherwise the
        // mode is Active.
        val rideMode = if (fromBookingList) RideMode.Historical else RideMode.Active

        // When the component is null it is built, and also caches it before the check runs.
        val component = rideStatusComponent ?: DaggerRideStatusComponent
            .builder()
            .baseComponent(BaseComponent.instance)
            .paymentActionsComponent(PaymentActionsComponent.instance)
            .rideStatusModule(RideStatusModule(rideId, rideMode, disposables))
            .build()
            .also { rideStatusComponent = it }
        // The cached component must belong to the same ride and mode
        check(component.rideId == rideId && component.rideMode == rideMode)
        return component.rideStatusViewModel
    }
}
