/*
 * Produces DefaultReferralsEnabledAction objects backed by a BootstrapRepository taken from a
 * stored provider. The repository is resolved and a new action is built on every get().
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultReferralsEnabledAction_Factory implements Factory<DefaultReferralsEnabledAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultReferralsEnabledAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  /**
   * The provider is consulted here rather than in the constructor.
   */
  @Override
  public DefaultReferralsEnabledAction get() {
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultReferralsEnabledAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultReferralsEnabledAction_Factory(bootstrapRepositoryProvider);
  }

  /**
   * Builds the action from an already resolved repository.
   */
  public static DefaultReferralsEnabledAction newInstance(BootstrapRepository bootstrapRepository) {
    return new DefaultReferralsEnabledAction(bootstrapRepository);
  }
}
