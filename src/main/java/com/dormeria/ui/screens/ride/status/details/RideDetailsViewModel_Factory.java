/*
 * Builds RideDetailsViewModel instances for Dagger. create wraps three providers in a factory. get
 * asks each provider for a value at call time and passes the three values to newInstance, which
 * calls the view model constructor directly. newInstance can also be called on its own with
 * dependencies that are already resolved, with no factory or providers involved.
 */
package com.dormeria.ui.screens.ride.status.details;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.plugins.ride.RideObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideDetailsViewModel_Factory implements Factory<RideDetailsViewModel> {
    /**
     * Providers are stored unresolved and nothing is fetched until get runs, so whether
     * dependencies are shared depends on the Provider objects passed in.
     */
    private final Provider<RideObserver> rideObserverProvider;

    private final Provider<FormatMoneyAction> formatMoneyActionProvider;

    private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

    public RideDetailsViewModel_Factory(Provider<RideObserver> rideObserverProvider,
                                        Provider<FormatMoneyAction> formatMoneyActionProvider,
                                        Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider) {
        this.rideObserverProvider = rideObserverProvider;
        this.formatMoneyActionProvider = formatMoneyActionProvider;
        this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    }

    @Override
    public RideDetailsViewModel get() {
        // Providers are queried in constructor argument order: ride observer, money formatter,
        // then payment method formatter. Each call constructs a new view model.
        return newInstance(rideObserverProvider.get(), formatMoneyActionProvider.get(), formatPaymentMethodActionProvider.get());
    }

    public static RideDetailsViewModel_Factory create(Provider<RideObserver> rideObserverProvider,
                                                      Provider<FormatMoneyAction> formatMoneyActionProvider,
                                                      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider) {
        return new RideDetailsViewModel_Factory(rideObserverProvider, formatMoneyActionProvider, formatPaymentMethodActionProvider);
    }

    /**
     * Static, so generated components can build the view model from resolved dependencies without
     * allocating this factory.
     */
    public static RideDetailsViewModel newInstance(RideObserver rideObserver,
                                                   FormatMoneyAction formatMoneyAction,
                                                   FormatPaymentMethodAction formatPaymentMethodAction
    ) {
        return new RideDetailsViewModel(rideObserver, formatMoneyAction, formatPaymentMethodAction);
    }
}
