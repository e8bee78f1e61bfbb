/*
 * Provides DefaultCreateRideAction to Dagger, storing an IokiService provider and building the
 * action from it on demand.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCreateRideAction_Factory implements Factory<DefaultCreateRideAction> {
    private final Provider<IokiService> iokiServiceProvider;

    public DefaultCreateRideAction_Factory(Provider<IokiService> iokiServiceProvider) {
        this.iokiServiceProvider = iokiServiceProvider;
    }

    @Override
    public DefaultCreateRideAction get() {
        // Resolves the service on each call and wraps it in a new action, so repeated get calls
        // never share one action instance.
        return newInstance(iokiServiceProvider.get());
    }

    public static DefaultCreateRideAction_Factory create(Provider<IokiService> iokiServiceProvider) {
        return new DefaultCreateRideAction_Factory(iokiServiceProvider);
    }

    public static DefaultCreateRideAction newInstance(IokiService iokiService) {
        return new DefaultCreateRideAction(iokiService);
    }
}
