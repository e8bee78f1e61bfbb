/*
 * Builds DefaultLoadEmailDataAction from a GetUserProfileAction and a BootstrapRepository, each
 * taken from its own provider. get resolves both and passes them to the static newInstance, which
 * holds the single constructor call, so the argument order is set in one place.
 */
package com.dormeria.ui.screens.account.editemail;

import com.dormeria.lib.user.actions.GetUserProfileAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadEmailDataAction_Factory implements Factory<DefaultLoadEmailDataAction> {
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultLoadEmailDataAction_Factory(Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.getUserProfileActionProvider = getUserProfileActionProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultLoadEmailDataAction get() {
    // A new action object is made on each call; sharing of the profile action or the repository is
    // left to the providers.
    return newInstance(getUserProfileActionProvider.get(), bootstrapRepositoryProvider.get());
  }

  public static DefaultLoadEmailDataAction_Factory create(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultLoadEmailDataAction_Factory(getUserProfileActionProvider, bootstrapRepositoryProvider);
  }

  /**
   * Callers holding both dependencies can use this directly without going through providers.
   */
  public static DefaultLoadEmailDataAction newInstance(GetUserProfileAction getUserProfileAction,
      BootstrapRepository bootstrapRepository) {
    return new DefaultLoadEmailDataAction(getUserProfileAction, bootstrapRepository);
  }
}
