/*
 * Creates the cancel-ride view model by building a fresh Dagger component for the given ride id.
 */
package com.dormeria.ui.screens.ride.cancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent

class CancelRideViewModelFactory(
    private val rideId: String
) : ViewModelProvider.Factory {
    /**
     * The modelClass argument is ignored and the result is cast without a check, so this factory
     * only serves CancelRideViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerCancelRideViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .paymentActionsComponent(PaymentActionsComponent.instance)
            .rideIdModule(RideIdModule(rideId))
            .build()
            .viewModel() as T
    }
}
