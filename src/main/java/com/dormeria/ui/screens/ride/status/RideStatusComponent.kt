/*
 * Declares the Dagger component for the ride status screen, which depends on the base and payment
 * actions components. It gathers its bindings from a binder module for each delegate, the load
 * payment setup action, the screen module and the product module. Bindings marked with the ride
 * status scope are shared within one component instance. It exposes the ride id and mode, the view
 * model, a composite knot over the screen State and a CompositeDisposable.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.BaseComponent
import com.dormeria.domain.payment.actions.PaymentActionsComponent
import com.dormeria.lib.product.ProductModule
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction
import com.dormeria.ui.screens.ride.status.delegates.EditPassengersDelegate
import com.dormeria.ui.screens.ride.status.delegates.ErrorMessageDelegate
import com.dormeria.ui.screens.ride.status.delegates.ItineraryLocationsClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.ItineraryShuttleDelegate
import com.dormeria.ui.screens.ride.status.delegates.MapFollowMeDelegate
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnBackClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnDoneClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnTicketClickedDelegate
import com.dormeria.ui.screens.ride.status.delegates.RideResponseDelegate
import com.dormeria.ui.screens.ride.status.delegates.ShowTippingDelegate
import com.dormeria.ui.screens.ride.status.delegates.SignalerDelegate
import com.dormeria.ui.screens.ride.status.delegates.UserPositionDelegate
import com.dormeria.ui.screens.ride.status.delegates.VehiclePositionDelegate
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.State
import dagger.Component
import de.halfbit.knot.CompositeKnot
import io.reactivex.disposables.CompositeDisposable

/**
 * Every listed module contributes bindings, so a type bound in two of them is a duplicate binding
 * error when Dagger generates the component.
 */
@RideStatusScope
@Component(
    dependencies = [
        BaseComponent::class,
        PaymentActionsComponent::class
    ],
    modules = [
        ErrorMessageDelegate.Binders::class,
        ItineraryLocationsClickedDelegate.Binders::class,
        ItineraryShuttleDelegate.Binders::class,
        LoadPaymentSetupAction.Binders::class,
        MapFollowMeDelegate.Binders::class,
        NavigateOnBackClickedDelegate.Binders::class,
        NavigateOnDoneClickedDelegate.Binders::class,
        EditPassengersDelegate.Binders::class,
        RideStatusModule::class,
        RideResponseDelegate.Binders::class,
        SignalerDelegate.Binders::class,
        UserPositionDelegate.Binders::class,
        VehiclePositionDelegate.Binders::class,
        NavigateOnTicketClickedDelegate.Binders::class,
        ShowTippingDelegate.Binders::class,
        ProductModule::class
    ]
)
interface RideStatusComponent {

    /**
     * rideId and rideMode can be exposed only if some module or dependency binds them; otherwise
     * Dagger refuses to generate the component.
     */
    val rideId: String

    val rideMode: RideMode

    val rideStatusViewModel: RideStatusViewModel

    fun compositeKnot(): CompositeKnot<State>

    fun disposables(): CompositeDisposable
}
