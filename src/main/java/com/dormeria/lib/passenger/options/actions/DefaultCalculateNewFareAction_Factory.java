/*
 * Builds DefaultCalculateNewFareAction objects from an injected IokiService. The instance factory
 * resolves the service from its provider, and the static newInstance calls the constructor
 * directly.
 */
package com.dormeria.lib.passenger.options.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCalculateNewFareAction_Factory implements Factory<DefaultCalculateNewFareAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultCalculateNewFareAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultCalculateNewFareAction get() {
    // The service is fetched from the provider per call, and a new action object is constructed
    // each time.
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultCalculateNewFareAction_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultCalculateNewFareAction_Factory(iokiServiceProvider);
  }

  public static DefaultCalculateNewFareAction newInstance(IokiService iokiService) {
    return new DefaultCalculateNewFareAction(iokiService);
  }
}
