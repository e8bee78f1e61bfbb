/*
 * Builds DefaultRequestUserAuthenticationAction, which needs an IokiService and a
 * BootstrapRepository. get() resolves both providers in constructor order and delegates to
 * newInstance, so every call yields a new action. The component builds the same action directly
 * when it assembles AuthenticateAction.
 */
package com.dormeria.lib.user.pincode.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRequestUserAuthenticationAction_Factory implements Factory<DefaultRequestUserAuthenticationAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultRequestUserAuthenticationAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultRequestUserAuthenticationAction get() {
    // Both providers are consulted on each call; nothing is kept between calls.
    return newInstance(iokiServiceProvider.get(), bootstrapRepositoryProvider.get());
  }

  public static DefaultRequestUserAuthenticationAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultRequestUserAuthenticationAction_Factory(iokiServiceProvider, bootstrapRepositoryProvider);
  }

  public static DefaultRequestUserAuthenticationAction newInstance(IokiService iokiService,
      BootstrapRepository bootstrapRepository) {
    // Arguments pass through unchecked, so a null from either provider reaches the action's
    // constructor.
    return new DefaultRequestUserAuthenticationAction(iokiService, bootstrapRepository);
  }
}
