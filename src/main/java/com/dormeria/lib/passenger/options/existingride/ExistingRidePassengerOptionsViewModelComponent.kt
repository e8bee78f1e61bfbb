/*
 * Builds the Dagger graph that supplies the existing-ride passenger options view model. create()
 * wires three shared app-wide components and wraps the ride id and booking constraints in modules,
 * so each graph is bound to one ride; viewModel() then resolves the view model from that graph.
 */
package com.dormeria.lib.passenger.options.existingride

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.domain.ride.actions.RideActionsComponent
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.passenger.options.actions.CalculateNewFareActionModule
import com.dormeria.lib.passenger.options.actions.UpdatePassengersOnRideActionModule
import com.dormeria.lib.product.ProductModule
import dagger.Component

@Component(
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class,
        RideActionsComponent::class
    ],
    modules = [
        RideIdModule::class,
        BookingConstraintsModule::class,

        ProductModule::class,
        CalculateNewFareActionModule::class,
        UpdatePassengersOnRideActionModule::class
    ]
)
internal interface ExistingRidePassengerOptionsViewModelComponent {
    fun viewModel(): ExistingRidePassengerOptionsViewModel

    companion object {
        /**
         * Every call builds a fresh component. The three dependency components come from their
         * shared instance fields, while the ride id and constraints vary per call and must be set
         * before build().
         */
        fun create(
            rideId: String,
            bookingConstraints: BookingConstraints
        ): ExistingRidePassengerOptionsViewModelComponent =
            DaggerExistingRidePassengerOptionsViewModelComponent.builder()
                .baseComponent(BaseComponent.instance)
                .paymentActionsComponent(PaymentActionsComponent.instance)
                .rideActionsComponent(RideActionsComponent.instance)
                .rideIdModule(RideIdModule(rideId))
                .bookingConstraintsModule(BookingConstraintsModule(bookingConstraints))
                .build()
    }
}
