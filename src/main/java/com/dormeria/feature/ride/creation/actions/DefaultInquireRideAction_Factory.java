/*
 * Produces DefaultInquireRideAction instances for Dagger from a stored IokiService provider.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultInquireRideAction_Factory implements Factory<DefaultInquireRideAction> {
    private final Provider<IokiService> iokiServiceProvider;

    public DefaultInquireRideAction_Factory(Provider<IokiService> iokiServiceProvider) {
        this.iokiServiceProvider = iokiServiceProvider;
    }

    @Override
    public DefaultInquireRideAction get() {
        // Every get resolves the service anew and constructs a separate action; the factory keeps
        // no instance between calls.
        return newInstance(iokiServiceProvider.get());
    }

    public static DefaultInquireRideAction_Factory create(Provider<IokiService> iokiServiceProvider) {
        return new DefaultInquireRideAction_Factory(iokiServiceProvider);
    }

    /**
     * Direct construction path taking the service itself instead of its provider.
     */
    public static DefaultInquireRideAction newInstance(IokiService iokiService) {
        return new DefaultInquireRideAction(iokiService);
    }
}
