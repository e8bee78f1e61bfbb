/*
 * Creates DefaultGetUserProfileAction around the API service. It resolves the service from its
 * provider on each get() and returns a new action every time.
 */
package com.dormeria.lib.user.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetUserProfileAction_Factory implements Factory<DefaultGetUserProfileAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultGetUserProfileAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultGetUserProfileAction get() {
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultGetUserProfileAction_Factory create(Provider<IokiService> iokiServiceProvider) {
    return new DefaultGetUserProfileAction_Factory(iokiServiceProvider);
  }

  /**
   * Static path for callers that already hold the service, with no null check on the argument.
   */
  public static DefaultGetUserProfileAction newInstance(IokiService iokiService) {
    return new DefaultGetUserProfileAction(iokiService);
  }
}
