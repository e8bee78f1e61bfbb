/*
 * Supplies SepaListActions to Dagger by delegating to the providesSepaListActions method of a
 * SepaListModule instance. The factory keeps the module plus five providers. get takes one value
 * from each provider and hands them, with the module, to the static providesSepaListActions
 * helper. That helper calls the module method and rejects a null result through Dagger's
 * Preconditions, so a module that returns null fails at injection time instead of passing null
 * onward.
 */
package com.dormeria.ui.screens.payment.sepas;

import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.RemovePaymentMethodAction;
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SepaListModule_ProvidesSepaListActionsFactory implements Factory<SepaListActions> {
  /**
   * The module instance whose providesSepaListActions method does the actual construction; it is
   * stored as given, with no null check in this class.
   */
  private final SepaListModule module;

  private final Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider;

  private final Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public SepaListModule_ProvidesSepaListActionsFactory(SepaListModule module,
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.module = module;
    this.removePaymentMethodActionProvider = removePaymentMethodActionProvider;
    this.streamPaymentMethodsActionProvider = streamPaymentMethodsActionProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public SepaListActions get() {
    // All five providers are resolved before the module method runs, so a failing provider stops
    // construction before the module is asked for anything.
    return providesSepaListActions(module, removePaymentMethodActionProvider.get(), streamPaymentMethodsActionProvider.get(), formatPaymentMethodActionProvider.get(), userProfileRepositoryProvider.get(), bootstrapRepositoryProvider.get());
  }

  public static SepaListModule_ProvidesSepaListActionsFactory create(SepaListModule module,
      Provider<RemovePaymentMethodAction> removePaymentMethodActionProvider,
      Provider<StreamPaymentMethodsAction> streamPaymentMethodsActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new SepaListModule_ProvidesSepaListActionsFactory(module, removePaymentMethodActionProvider, streamPaymentMethodsActionProvider, formatPaymentMethodActionProvider, userProfileRepositoryProvider, bootstrapRepositoryProvider);
  }

  public static SepaListActions providesSepaListActions(SepaListModule instance,
      RemovePaymentMethodAction removePaymentMethodAction,
      StreamPaymentMethodsAction streamPaymentMethodsAction,
      FormatPaymentMethodAction formatPaymentMethodAction,
      UserProfileRepository userProfileRepository, BootstrapRepository bootstrapRepository) {
    // checkNotNullFromProvides throws a NullPointerException naming the provides method when the
    // module returns null, because Dagger treats provides results as non-null unless they are
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesSepaListActions(removePaymentMethodAction, streamPaymentMethodsAction, formatPaymentMethodAction, userProfileRepository, bootstrapRepository));
  }
}
