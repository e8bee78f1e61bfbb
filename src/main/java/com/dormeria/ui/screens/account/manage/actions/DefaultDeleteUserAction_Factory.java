/*
 * Dagger factory for DefaultDeleteUserAction, which needs an IokiService and a
 * DeletePreferencesAction. create() and the constructor only keep the two providers, so nothing is
 * resolved until get() runs. get() then asks both providers and hands the results to newInstance.
 */
package com.dormeria.ui.screens.account.manage.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.lib.user.actions.DeletePreferencesAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDeleteUserAction_Factory implements Factory<DefaultDeleteUserAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<DeletePreferencesAction> deletePreferencesActionProvider;

  public DefaultDeleteUserAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<DeletePreferencesAction> deletePreferencesActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.deletePreferencesActionProvider = deletePreferencesActionProvider;
  }

  @Override
  public DefaultDeleteUserAction get() {
    // Each call yields a new DefaultDeleteUserAction; any sharing of the IokiService comes from
    // that provider, not from this factory.
    return newInstance(iokiServiceProvider.get(), deletePreferencesActionProvider.get());
  }

  public static DefaultDeleteUserAction_Factory create(Provider<IokiService> iokiServiceProvider,
      Provider<DeletePreferencesAction> deletePreferencesActionProvider) {
    return new DefaultDeleteUserAction_Factory(iokiServiceProvider, deletePreferencesActionProvider);
  }

  public static DefaultDeleteUserAction newInstance(IokiService iokiService,
      DeletePreferencesAction deletePreferencesAction) {
    return new DefaultDeleteUserAction(iokiService, deletePreferencesAction);
  }
}
