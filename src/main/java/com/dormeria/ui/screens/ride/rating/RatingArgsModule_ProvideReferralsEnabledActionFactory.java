/*
 * Turns a RatingArgsModule and a BootstrapRepository into a ReferralsEnabledAction. The module is
 * held directly, while the repository stays behind a provider until get() runs. The static
 * provideReferralsEnabledAction does the real call, and DaggerRatingViewModelComponent uses it
 * with a repository it has already resolved.
 */
package com.dormeria.ui.screens.ride.rating;

import com.dormeria.feature.user.referrals.actions.ReferralsEnabledAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingArgsModule_ProvideReferralsEnabledActionFactory implements Factory<ReferralsEnabledAction> {
  private final RatingArgsModule module;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public RatingArgsModule_ProvideReferralsEnabledActionFactory(RatingArgsModule module,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public ReferralsEnabledAction get() {
    // The repository is fetched on each call, so each action is built from whatever the provider
    // returns at that moment.
    return provideReferralsEnabledAction(module, bootstrapRepositoryProvider.get());
  }

  public static RatingArgsModule_ProvideReferralsEnabledActionFactory create(
      RatingArgsModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new RatingArgsModule_ProvideReferralsEnabledActionFactory(module, bootstrapRepositoryProvider);
  }

  public static ReferralsEnabledAction provideReferralsEnabledAction(RatingArgsModule module,
      BootstrapRepository bootstrapRepository) {
    // The module must return a non-null action, or NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(module.provideReferralsEnabledAction(bootstrapRepository));
  }
}
