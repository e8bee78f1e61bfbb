/*
 * Produces ManageAccountActions by calling providesManageAccountActions on a ManageAccountModule
 * with a UserProfileRepository, a BootstrapRepository and a PersonalDiscountsProvider. The three
 * dependencies sit behind providers that get resolves on each call, while the module instance is
 * fixed at construction. DaggerManageAccountViewModelComponent also calls the static
 * providesManageAccountActions, but with objects it builds itself rather than through this
 * factory, so both paths end in the same module method and the same null check.
 */
package com.dormeria.ui.screens.account.manage;

import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;
import com.dormeria.ui.screens.account.manage.actions.ManageAccountActions;
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageAccountModule_ProvidesManageAccountActionsFactory implements Factory<ManageAccountActions> {
  /**
   * The module is held as a plain instance rather than a provider, so every call goes through the
   * same module object.
   */
  private final ManageAccountModule module;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<PersonalDiscountsProvider> personalDiscountsProvider;

  public ManageAccountModule_ProvidesManageAccountActionsFactory(ManageAccountModule module,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<PersonalDiscountsProvider> personalDiscountsProvider) {
    this.module = module;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.personalDiscountsProvider = personalDiscountsProvider;
  }

  @Override
  public ManageAccountActions get() {
    // The providers are resolved in parameter order on each call, and the result is whatever the
    // module returns; this class keeps nothing between calls.
    return providesManageAccountActions(module, userProfileRepositoryProvider.get(), bootstrapRepositoryProvider.get(), personalDiscountsProvider.get());
  }

  public static ManageAccountModule_ProvidesManageAccountActionsFactory create(
      ManageAccountModule module, Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<PersonalDiscountsProvider> personalDiscountsProvider) {
    return new ManageAccountModule_ProvidesManageAccountActionsFactory(module, userProfileRepositoryProvider, bootstrapRepositoryProvider, personalDiscountsProvider);
  }

  public static ManageAccountActions providesManageAccountActions(ManageAccountModule instance,
      UserProfileRepository userProfileRepository, BootstrapRepository bootstrapRepository,
      PersonalDiscountsProvider personalDiscountsProvider) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException, so callers can rely on a non-null ManageAccountActions.
    return Preconditions.checkNotNullFromProvides(instance.providesManageAccountActions(userProfileRepository, bootstrapRepository, personalDiscountsProvider));
  }
}
