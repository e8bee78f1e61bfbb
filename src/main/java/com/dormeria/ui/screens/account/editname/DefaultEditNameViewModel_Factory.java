/*
 * Builds DefaultEditNameViewModel from a GetUserProfileAction and an EditUserProfileAction, each
 * taken from its own provider. get resolves both and hands them to the static newInstance, so the
 * constructor call and its argument order are kept in one method.
 */
package com.dormeria.ui.screens.account.editname;

import com.dormeria.domain.user.actions.EditUserProfileAction;
import com.dormeria.lib.user.actions.GetUserProfileAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEditNameViewModel_Factory implements Factory<DefaultEditNameViewModel> {
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  private final Provider<EditUserProfileAction> editUserProfileActionProvider;

  public DefaultEditNameViewModel_Factory(Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<EditUserProfileAction> editUserProfileActionProvider) {
    this.getUserProfileActionProvider = getUserProfileActionProvider;
    this.editUserProfileActionProvider = editUserProfileActionProvider;
  }

  @Override
  public DefaultEditNameViewModel get() {
    // Providers are asked on every call and a fresh view model is returned each time, so two calls
    // never share a view model, though they may share actions if the providers return the same
    // ones.
    return newInstance(getUserProfileActionProvider.get(), editUserProfileActionProvider.get());
  }

  public static DefaultEditNameViewModel_Factory create(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<EditUserProfileAction> editUserProfileActionProvider) {
    return new DefaultEditNameViewModel_Factory(getUserProfileActionProvider, editUserProfileActionProvider);
  }

  /**
   * Usable directly by code that already has both actions in hand.
   */
  public static DefaultEditNameViewModel newInstance(GetUserProfileAction getUserProfileAction,
      EditUserProfileAction editUserProfileAction) {
    return new DefaultEditNameViewModel(getUserProfileAction, editUserProfileAction);
  }
}
