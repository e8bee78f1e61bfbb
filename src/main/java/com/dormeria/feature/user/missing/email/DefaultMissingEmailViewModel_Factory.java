/*
 * Builds DefaultMissingEmailViewModel for Dagger from providers of GetUserProfileAction and
 * EditUserProfileAction. get() resolves both and calls newInstance, which accepts the interface
 * types, so any implementation of either action can be supplied.
 */
package com.dormeria.feature.user.missing.email;

import com.dormeria.domain.user.actions.EditUserProfileAction;
import com.dormeria.lib.user.actions.GetUserProfileAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultMissingEmailViewModel_Factory implements Factory<DefaultMissingEmailViewModel> {
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  private final Provider<EditUserProfileAction> editUserProfileActionProvider;

  public DefaultMissingEmailViewModel_Factory(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<EditUserProfileAction> editUserProfileActionProvider) {
    this.getUserProfileActionProvider = getUserProfileActionProvider;
    this.editUserProfileActionProvider = editUserProfileActionProvider;
  }

  @Override
  public DefaultMissingEmailViewModel get() {
    // Both providers are resolved on every call, get-profile first and then edit-profile, and this
    // factory keeps no result.
    return newInstance(getUserProfileActionProvider.get(), editUserProfileActionProvider.get());
  }

  public static DefaultMissingEmailViewModel_Factory create(
      Provider<GetUserProfileAction> getUserProfileActionProvider,
      Provider<EditUserProfileAction> editUserProfileActionProvider) {
    return new DefaultMissingEmailViewModel_Factory(getUserProfileActionProvider, editUserProfileActionProvider);
  }

  public static DefaultMissingEmailViewModel newInstance(
      GetUserProfileAction getUserProfileAction, EditUserProfileAction editUserProfileAction) {
    // DaggerMissingEmailComponent calls the constructor itself rather than this method, passing a
    // DefaultGetUserProfileAction as the GetUserProfileAction.
    return new DefaultMissingEmailViewModel(getUserProfileAction, editUserProfileAction);
  }
}
