/*
 * Supplies DefaultShouldShowMarketingPrimerAction objects built from three dependencies: a
 * BootstrapRepository, a UserProfileRepository and an IsMarketingSupportedAction. The constructor
 * only stores the three providers, and get resolves all of them and hands the results to
 * newInstance, which calls the action's constructor. create is a static route to the same
 * constructor with the same arguments. Nothing is cached, so each get builds a new action.
 */
package com.dormeria.marketing.primer.action;

import com.dormeria.marketing.action.IsMarketingSupportedAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultShouldShowMarketingPrimerAction_Factory implements Factory<DefaultShouldShowMarketingPrimerAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<IsMarketingSupportedAction> isMarketingSupportedActionProvider;

  public DefaultShouldShowMarketingPrimerAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<IsMarketingSupportedAction> isMarketingSupportedActionProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.isMarketingSupportedActionProvider = isMarketingSupportedActionProvider;
  }

  @Override
  public DefaultShouldShowMarketingPrimerAction get() {
    // Reads the providers in the order bootstrap, user profile, marketing support on every call,
    // which is the parameter order newInstance expects.
    return newInstance(bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get(), isMarketingSupportedActionProvider.get());
  }

  public static DefaultShouldShowMarketingPrimerAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<IsMarketingSupportedAction> isMarketingSupportedActionProvider) {
    return new DefaultShouldShowMarketingPrimerAction_Factory(bootstrapRepositoryProvider, userProfileRepositoryProvider, isMarketingSupportedActionProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build the action without going through
   * providers.
   */
  public static DefaultShouldShowMarketingPrimerAction newInstance(
      BootstrapRepository bootstrapRepository, UserProfileRepository userProfileRepository,
      IsMarketingSupportedAction isMarketingSupportedAction) {
    return new DefaultShouldShowMarketingPrimerAction(bootstrapRepository, userProfileRepository, isMarketingSupportedAction);
  }
}
