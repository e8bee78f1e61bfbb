/*
 * Builds DefaultDeleteAndLogoutUserAction for Dagger from two providers, one for the delete action
 * and one for the logout action. The constructor and create() only store the providers. get()
 * pulls a value from each provider on every call and passes both to newInstance. Whether the two
 * dependencies are shared across calls therefore depends on the providers handed in, not on this
 * factory.
 */
package com.dormeria.ui.screens.account.manage.actions;

import com.dormeria.lib.user.actions.LogoutUserAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDeleteAndLogoutUserAction_Factory implements Factory<DefaultDeleteAndLogoutUserAction> {
  private final Provider<DeleteUserAction> deleteUserActionProvider;

  private final Provider<LogoutUserAction> logoutUserActionProvider;

  public DefaultDeleteAndLogoutUserAction_Factory(
      Provider<DeleteUserAction> deleteUserActionProvider,
      Provider<LogoutUserAction> logoutUserActionProvider) {
    this.deleteUserActionProvider = deleteUserActionProvider;
    this.logoutUserActionProvider = logoutUserActionProvider;
  }

  @Override
  public DefaultDeleteAndLogoutUserAction get() {
    // Delete action first, logout action second, matching the constructor's parameter order; a new
    // combined action is built on every get().
    return newInstance(deleteUserActionProvider.get(), logoutUserActionProvider.get());
  }

  public static DefaultDeleteAndLogoutUserAction_Factory create(
      Provider<DeleteUserAction> deleteUserActionProvider,
      Provider<LogoutUserAction> logoutUserActionProvider) {
    return new DefaultDeleteAndLogoutUserAction_Factory(deleteUserActionProvider, logoutUserActionProvider);
  }

  /**
   * Builds the action straight from values already in hand, without touching any provider.
   */
  public static DefaultDeleteAndLogoutUserAction newInstance(DeleteUserAction deleteUserAction,
      LogoutUserAction logoutUserAction) {
    return new DefaultDeleteAndLogoutUserAction(deleteUserAction, logoutUserAction);
  }
}
