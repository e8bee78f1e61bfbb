/*
 * Lets Android's ViewModelProvider create the booking list view model for one ride filter type.
 * Each create call builds a fresh Dagger component from the shared component instances.
 */
package com.dormeria.ui.screens.bookings.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.BaseComponent
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.product.ProductComponent

class BookingListViewModelFactory(
    private val rideFilterType: ApiRideFilterType
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: whatever class is requested, the graph's BookingListViewModel
     * is returned, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerBookingListViewModelComponent.builder()
            .baseComponent(BaseComponent.instance)
            .paymentActionsComponent(PaymentActionsComponent.instance)
            .productComponent(ProductComponent.instance)
            .rideFilterTypeModule(RideFilterTypeModule(rideFilterType))
            .build()
            .viewModel()
            .let { @Suppress("UNCHECKED_CAST") it as T }
}
