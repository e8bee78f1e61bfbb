/*
 * Builds DefaultCancelRideAction instances for Dagger: create wraps an IokiService provider, and
 * each get call resolves that provider and hands the service to newInstance.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCancelRideAction_Factory implements Factory<DefaultCancelRideAction> {
    private final Provider<IokiService> iokiServiceProvider;

    public DefaultCancelRideAction_Factory(Provider<IokiService> iokiServiceProvider) {
        this.iokiServiceProvider = iokiServiceProvider;
    }

    @Override
    public DefaultCancelRideAction get() {
        // The provider is asked again on every get, and newInstance always uses new, so each call
        // yields a distinct action.
        return newInstance(iokiServiceProvider.get());
    }

    public static DefaultCancelRideAction_Factory create(Provider<IokiService> iokiServiceProvider) {
        return new DefaultCancelRideAction_Factory(iokiServiceProvider);
    }

    public static DefaultCancelRideAction newInstance(IokiService iokiService) {
        return new DefaultCancelRideAction(iokiService);
    }
}
