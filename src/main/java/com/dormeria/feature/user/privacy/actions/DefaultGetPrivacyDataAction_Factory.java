/*
 * Creates DefaultGetPrivacyDataAction objects for Dagger from three providers: the user profile
 * repository, the bootstrap repository and a NotificationsEnabledAction. get resolves all three on
 * each call and forwards them through newInstance. The static create and newInstance methods let
 * other code build the factory or the action without going through get. The action depends on the
 * NotificationsEnabledAction interface rather than on a concrete Android class.
 */
package com.dormeria.feature.user.privacy.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetPrivacyDataAction_Factory implements Factory<DefaultGetPrivacyDataAction> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<NotificationsEnabledAction> notificationsEnabledActionProvider;

  public DefaultGetPrivacyDataAction_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<NotificationsEnabledAction> notificationsEnabledActionProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.notificationsEnabledActionProvider = notificationsEnabledActionProvider;
  }

  @Override
  public DefaultGetPrivacyDataAction get() {
    // Providers are asked in constructor argument order, profile repository first; if any provider
    // throws, no action is built.
    return newInstance(userProfileRepositoryProvider.get(), bootstrapRepositoryProvider.get(), notificationsEnabledActionProvider.get());
  }

  public static DefaultGetPrivacyDataAction_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<NotificationsEnabledAction> notificationsEnabledActionProvider) {
    return new DefaultGetPrivacyDataAction_Factory(userProfileRepositoryProvider, bootstrapRepositoryProvider, notificationsEnabledActionProvider);
  }

  /**
   * newInstance takes ready-made dependencies and calls the constructor directly, with no provider
   * lookup and no null checks.
   */
  public static DefaultGetPrivacyDataAction newInstance(
      UserProfileRepository userProfileRepository, BootstrapRepository bootstrapRepository,
      NotificationsEnabledAction notificationsEnabledAction) {
    return new DefaultGetPrivacyDataAction(userProfileRepository, bootstrapRepository, notificationsEnabledAction);
  }
}
