/*
 * Builds DefaultCancelRideAction objects for Dagger. create() only stores the IokiService
 * provider, so no service is fetched until get() pulls one and hands it to newInstance, which
 * calls the constructor.
 */
package com.dormeria.ui.screens.ride.cancel.actions;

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
    // A new action is made on every call, and the provider decides whether the service behind it
    // is shared.
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultCancelRideAction_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultCancelRideAction_Factory(iokiServiceProvider);
  }

  public static DefaultCancelRideAction newInstance(IokiService iokiService) {
    return new DefaultCancelRideAction(iokiService);
  }
}
