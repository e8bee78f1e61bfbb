/*
 * Builds ManageAccountViewModel from a ManageAccountActions and a DeleteAndLogoutUserAction, each
 * taken from a provider. DaggerManageAccountViewModelComponent builds the same view model directly
 * with the concrete DefaultDeleteAndLogoutUserAction, so this factory is the route for code that
 * works with providers instead.
 */
package com.dormeria.ui.screens.account.manage;

import com.dormeria.ui.screens.account.manage.actions.DeleteAndLogoutUserAction;
import com.dormeria.ui.screens.account.manage.actions.ManageAccountActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageAccountViewModel_Factory implements Factory<ManageAccountViewModel> {
  private final Provider<ManageAccountActions> actionsProvider;

  private final Provider<DeleteAndLogoutUserAction> deleteAndLogoutUserActionProvider;

  public ManageAccountViewModel_Factory(Provider<ManageAccountActions> actionsProvider,
      Provider<DeleteAndLogoutUserAction> deleteAndLogoutUserActionProvider) {
    this.actionsProvider = actionsProvider;
    this.deleteAndLogoutUserActionProvider = deleteAndLogoutUserActionProvider;
  }

  @Override
  public ManageAccountViewModel get() {
    // Both providers are asked on every get, so each call yields a new view model; any sharing of
    // the actions is up to the providers.
    return newInstance(actionsProvider.get(), deleteAndLogoutUserActionProvider.get());
  }

  public static ManageAccountViewModel_Factory create(
      Provider<ManageAccountActions> actionsProvider,
      Provider<DeleteAndLogoutUserAction> deleteAndLogoutUserActionProvider) {
    return new ManageAccountViewModel_Factory(actionsProvider, deleteAndLogoutUserActionProvider);
  }

  /**
   * The argument order here matches the view model constructor: the account actions first, then
   * the combined delete-and-logout action.
   */
  public static ManageAccountViewModel newInstance(ManageAccountActions actions,
      DeleteAndLogoutUserAction deleteAndLogoutUserAction) {
    return new ManageAccountViewModel(actions, deleteAndLogoutUserAction);
  }
}
