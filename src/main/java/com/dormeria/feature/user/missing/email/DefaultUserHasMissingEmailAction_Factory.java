/*
 * Builds DefaultUserHasMissingEmailAction for Dagger from a BootstrapRepository provider and a
 * UserProfileRepository provider. get() resolves both on each call and passes them to newInstance,
 * so every get() yields a new action.
 */
package com.dormeria.feature.user.missing.email;

import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUserHasMissingEmailAction_Factory implements Factory<DefaultUserHasMissingEmailAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * create() and this constructor only store the providers. Nothing is resolved until get(), so a
   * provider can be handed over before its value can be produced.
   */
  public DefaultUserHasMissingEmailAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public DefaultUserHasMissingEmailAction get() {
    return newInstance(bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }

  public static DefaultUserHasMissingEmailAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DefaultUserHasMissingEmailAction_Factory(bootstrapRepositoryProvider, userProfileRepositoryProvider);
  }

  public static DefaultUserHasMissingEmailAction newInstance(
      BootstrapRepository bootstrapRepository, UserProfileRepository userProfileRepository) {
    // Arguments follow the constructor order, bootstrap repository first and then user profile
    // repository. The two types differ, so swapped arguments fail to compile.
    return new DefaultUserHasMissingEmailAction(bootstrapRepository, userProfileRepository);
  }
}
