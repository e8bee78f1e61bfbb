/*
 * Dagger component that builds the cancel-ride view model from the shared base and payment
 * components, plus modules for the product, both actions, the view model binding and the ride id.
 */
package com.dormeria.ui.screens.ride.cancel

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.ui.screens.ride.cancel.actions.CancelRideAction
import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class
    ],
    modules = [
        ProductModule::class,
        GetInitialCancelRideDataAction.Binder::class,
        CancelRideAction.Binder::class,
        CancelRideViewModel.Binder::class,
        RideIdModule::class
    ]
)
interface CancelRideViewModelComponent {
    /**
     * Returns the bound DefaultCancelRideViewModel.
     */
    fun viewModel(): CancelRideViewModel
}
