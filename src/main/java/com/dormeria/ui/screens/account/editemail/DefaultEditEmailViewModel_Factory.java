/*
 * Builds DefaultEditEmailViewModel from a LoadEmailDataAction and an EditUserProfileAction, each
 * taken from its own provider. get pulls both dependencies and forwards them to the static
 * newInstance, which is the only place here that calls the constructor.
 */
package com.dormeria.ui.screens.account.editemail;

import com.dormeria.domain.user.actions.EditUserProfileAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEditEmailViewModel_Factory implements Factory<DefaultEditEmailViewModel> {
  private final Provider<LoadEmailDataAction> loadEmailDataActionProvider;

  private final Provider<EditUserProfileAction> editUserProfileActionProvider;

  public DefaultEditEmailViewModel_Factory(Provider<LoadEmailDataAction> loadEmailDataActionProvider,
      Provider<EditUserProfileAction> editUserProfileActionProvider) {
    this.loadEmailDataActionProvider = loadEmailDataActionProvider;
    this.editUserProfileActionProvider = editUserProfileActionProvider;
  }

  @Override
  public DefaultEditEmailViewModel get() {
    // Both providers are queried on every call, in constructor argument order, and a new view
    // model is returned each time; whether the actions themselves are shared depends on the
    // providers.
    return newInstance(loadEmailDataActionProvider.get(), editUserProfileActionProvider.get());
  }

  public static DefaultEditEmailViewModel_Factory create(
      Provider<LoadEmailDataAction> loadEmailDataActionProvider,
      Provider<EditUserProfileAction> editUserProfileActionProvider) {
    return new DefaultEditEmailViewModel_Factory(loadEmailDataActionProvider,
        editUserProfileActionProvider);
  }

  /**
   * Code that already holds both actions can call this directly and skip the providers.
   */
  public static DefaultEditEmailViewModel newInstance(LoadEmailDataAction loadEmailDataAction,
      EditUserProfileAction editUserProfileAction) {
    return new DefaultEditEmailViewModel(loadEmailDataAction, editUserProfileAction);
  }
}
