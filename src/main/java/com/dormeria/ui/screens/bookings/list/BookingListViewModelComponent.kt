/*
 * Dagger component that assembles the booking list graph. The three dependency components supply
 * shared bindings. The modules bind the screen's actions, formatter, validator, provider and view
 * model. RideFilterTypeModule is the one module the factory builds itself, with the chosen filter
 * type.
 */
package com.dormeria.ui.screens.bookings.list

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.product.ProductComponent
import com.dormeria.ui.screens.bookings.ReBookingValidatorBinder
import com.dormeria.ui.screens.bookings.list.actions.CreateBookingRequestActionBinder
import com.dormeria.ui.screens.bookings.list.actions.GetBookingsForPageActionBinder
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class,
        ProductComponent::class
    ],
    modules = [
        GetBookingsForPageActionBinder::class,
        BookingListItemFormatterBinder::class,
        ReBookingValidatorBinder::class,
        BookedRidesProviderBinder::class,
        CreateBookingRequestActionBinder::class,
        BookingListViewModelBinder::class,
        RideFilterTypeModule::class
    ]
)
interface BookingListViewModelComponent {
    /**
     * Sole entry point; each component instance yields the view model from its own graph.
     */
    fun viewModel(): BookingListViewModel
}
