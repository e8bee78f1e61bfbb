/*
 * Builds DefaultRequestPhoneCallAction for Dagger by taking one service from its provider and
 * passing it to the action's constructor.
 */
package com.dormeria.ui.screens.ride.vehicle;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRequestPhoneCallAction_Factory implements Factory<DefaultRequestPhoneCallAction> {
    private final Provider<IokiService> iokiServiceProvider;

    public DefaultRequestPhoneCallAction_Factory(Provider<IokiService> iokiServiceProvider) {
        this.iokiServiceProvider = iokiServiceProvider;
    }

    @Override
    public DefaultRequestPhoneCallAction get() {
        // The service provider is queried on every call, and a new action is created each time.
        return newInstance(iokiServiceProvider.get());
    }

    public static DefaultRequestPhoneCallAction_Factory create(Provider<IokiService> iokiServiceProvider) {
        return new DefaultRequestPhoneCallAction_Factory(iokiServiceProvider);
    }

    public static DefaultRequestPhoneCallAction newInstance(IokiService iokiService) {
        return new DefaultRequestPhoneCallAction(iokiService);
    }
}
