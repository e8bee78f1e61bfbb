/*
 * Provides DefaultGetProductNameAction objects backed by a BootstrapRepository. The repository
 * provider is kept and consulted on each get(), which yields a new action every time.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetProductNameAction_Factory implements Factory<DefaultGetProductNameAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultGetProductNameAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  /**
   * The repository is fetched from the provider only now, not when the factory is created.
   */
  @Override
  public DefaultGetProductNameAction get() {
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultGetProductNameAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultGetProductNameAction_Factory(bootstrapRepositoryProvider);
  }

  /**
   * Direct construction from an existing repository, without going through a provider.
   */
  public static DefaultGetProductNameAction newInstance(BootstrapRepository bootstrapRepository) {
    return new DefaultGetProductNameAction(bootstrapRepository);
  }
}
