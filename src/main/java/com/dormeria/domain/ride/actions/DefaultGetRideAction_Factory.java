/*
 * Creates DefaultGetRideAction instances for Dagger. Each get pulls an IokiService from the stored
 * provider and passes it to the action's constructor through newInstance, so every get returns a
 * new action.
 */
package com.dormeria.domain.ride.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetRideAction_Factory implements Factory<DefaultGetRideAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultGetRideAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultGetRideAction get() {
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultGetRideAction_Factory create(Provider<IokiService> iokiServiceProvider) {
    return new DefaultGetRideAction_Factory(iokiServiceProvider);
  }

  public static DefaultGetRideAction newInstance(IokiService iokiService) {
    return new DefaultGetRideAction(iokiService);
  }
}
