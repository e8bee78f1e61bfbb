/*
 * Supplies DefaultGetAppUrlAction instances to Dagger by wrapping one BootstrapRepository
 * provider. Each get() asks the provider for a repository and constructs a new action around it.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetAppUrlAction_Factory implements Factory<DefaultGetAppUrlAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultGetAppUrlAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultGetAppUrlAction get() {
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultGetAppUrlAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultGetAppUrlAction_Factory(bootstrapRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, so construction does not depend on any provider.
   */
  public static DefaultGetAppUrlAction newInstance(BootstrapRepository bootstrapRepository) {
    return new DefaultGetAppUrlAction(bootstrapRepository);
  }
}
