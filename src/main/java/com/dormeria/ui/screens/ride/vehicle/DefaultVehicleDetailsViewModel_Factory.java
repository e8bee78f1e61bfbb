/*
 * Builds DefaultVehicleDetailsViewModel for Dagger from providers for the ride id, the ride
 * observer and the phone call action. get resolves all three on each call and hands them to
 * newInstance, which calls the constructor. DaggerVehicleDetailsViewModelComponent constructs the
 * same view model directly rather than through this factory.
 */
package com.dormeria.ui.screens.ride.vehicle;

import com.dormeria.plugins.ride.RideObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultVehicleDetailsViewModel_Factory implements Factory<DefaultVehicleDetailsViewModel> {
    /**
     * The ride id is bound as a plain String; in the component, the same value comes from
     * RideIdModule_ProvideRideIdFactory.provideRideId.
     */
    private final Provider<String> rideIdProvider;

    private final Provider<RideObserver> rideObserverProvider;

    /**
     * Typed to the RequestPhoneCallAction interface, so any binding of that interface can be
     * supplied; the component in this package passes a DefaultRequestPhoneCallAction.
     */
    private final Provider<RequestPhoneCallAction> requestPhoneCallActionProvider;

    public DefaultVehicleDetailsViewModel_Factory(Provider<String> rideIdProvider,
                                                  Provider<RideObserver> rideObserverProvider,
                                                  Provider<RequestPhoneCallAction> requestPhoneCallActionProvider) {
        this.rideIdProvider = rideIdProvider;
        this.rideObserverProvider = rideObserverProvider;
        this.requestPhoneCallActionProvider = requestPhoneCallActionProvider;
    }

    @Override
    public DefaultVehicleDetailsViewModel get() {
        return newInstance(rideIdProvider.get(), rideObserverProvider.get(), requestPhoneCallActionProvider.get());
    }

    public static DefaultVehicleDetailsViewModel_Factory create(Provider<String> rideIdProvider,
                                                                Provider<RideObserver> rideObserverProvider,
                                                                Provider<RequestPhoneCallAction> requestPhoneCallActionProvider) {
        return new DefaultVehicleDetailsViewModel_Factory(rideIdProvider, rideObserverProvider, requestPhoneCallActionProvider);
    }

    /**
     * Arguments are positional and must match the constructor: ride id, observer, then phone call
     * action.
     */
    public static DefaultVehicleDetailsViewModel newInstance(String rideId, RideObserver rideObserver, RequestPhoneCallAction requestPhoneCallAction) {
        return new DefaultVehicleDetailsViewModel(rideId, rideObserver, requestPhoneCallAction);
    }
}
