/*
 * Supplies DefaultSignUpAction from an IokiService provider. get() resolves the service on every
 * call and delegates to newInstance(). create() only wraps the provider and resolves nothing.
 */
package com.dormeria.feature.user.registration.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSignUpAction_Factory implements Factory<DefaultSignUpAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultSignUpAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultSignUpAction get(
) {
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultSignUpAction_Factory create(Provider<IokiService> iokiServiceProvider) {
    return new DefaultSignUpAction_Factory(iokiServiceProvider);
  }

  public static DefaultSignUpAction newInstance(IokiService iokiService) {
    return new DefaultSignUpAction(iokiService);
  }
}
