/*
 * Supplies NewTermsViewModel objects by calling its constructor directly and bypassing
 * NewTermsModule, whereas DaggerNewTermsComponent takes the module route. get() reads an
 * IokiService and an UpdateUserFlagsAction from the stored providers and passes them to
 * newInstance.
 */
package com.dormeria.lib.termsofservice;

import com.dormeria.api.service.IokiService;
import com.dormeria.domain.user.actions.UpdateUserFlagsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewTermsViewModel_Factory implements Factory<NewTermsViewModel> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<UpdateUserFlagsAction> updateUserFlagsActionProvider;

  public NewTermsViewModel_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<UpdateUserFlagsAction> updateUserFlagsActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.updateUserFlagsActionProvider = updateUserFlagsActionProvider;
  }

  @Override
  public NewTermsViewModel get() {
    // Dependencies are read at each call, so two view models can hold different service instances
    // if the providers return new ones.
    return newInstance(iokiServiceProvider.get(), updateUserFlagsActionProvider.get());
  }

  public static NewTermsViewModel_Factory create(Provider<IokiService> iokiServiceProvider,
      Provider<UpdateUserFlagsAction> updateUserFlagsActionProvider) {
    return new NewTermsViewModel_Factory(iokiServiceProvider, updateUserFlagsActionProvider);
  }

  public static NewTermsViewModel newInstance(IokiService iokiService,
      UpdateUserFlagsAction updateUserFlagsAction) {
    return new NewTermsViewModel(iokiService, updateUserFlagsAction);
  }
}
