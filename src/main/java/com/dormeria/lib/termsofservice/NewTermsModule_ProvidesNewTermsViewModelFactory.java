/*
 * Supplies NewTermsViewModel objects through NewTermsModule's provider method rather than the view
 * model's constructor. get() reads an IokiService and an UpdateUserFlagsAction from their
 * providers. It passes them, with the stored module, to the static providesNewTermsViewModel,
 * which DaggerNewTermsComponent also calls directly. The module method's result is null-checked
 * before it is returned.
 */
package com.dormeria.lib.termsofservice;

import com.dormeria.api.service.IokiService;
import com.dormeria.domain.user.actions.UpdateUserFlagsAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewTermsModule_ProvidesNewTermsViewModelFactory implements Factory<NewTermsViewModel> {
  private final NewTermsModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<UpdateUserFlagsAction> updateUserFlagsActionProvider;

  public NewTermsModule_ProvidesNewTermsViewModelFactory(NewTermsModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<UpdateUserFlagsAction> updateUserFlagsActionProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.updateUserFlagsActionProvider = updateUserFlagsActionProvider;
  }

  @Override
  public NewTermsViewModel get() {
    // Both dependencies are requested at each get(), while the module instance stays the same
    // across calls.
    return providesNewTermsViewModel(module, iokiServiceProvider.get(), updateUserFlagsActionProvider.get());
  }

  public static NewTermsModule_ProvidesNewTermsViewModelFactory create(NewTermsModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<UpdateUserFlagsAction> updateUserFlagsActionProvider) {
    return new NewTermsModule_ProvidesNewTermsViewModelFactory(module, iokiServiceProvider, updateUserFlagsActionProvider);
  }

  public static NewTermsViewModel providesNewTermsViewModel(NewTermsModule instance,
      IokiService iokiService, UpdateUserFlagsAction updateUserFlagsAction) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.providesNewTermsViewModel(iokiService, updateUserFlagsAction));
  }
}
