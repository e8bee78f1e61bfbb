/*
 * Builds a DefaultGetPaymentMenuItemsAction from five dependencies: an IokiService, a
 * BootstrapRepository, an action that reports whether a payment method type is enabled, a
 * PersonalDiscountsProvider and a user-profile action. Each get() resolves all five providers left
 * to right and constructs a new action, with no null checks. DefaultPaymentsViewModel_Factory in
 * this package requests the GetPaymentMenuItemsAction interface, so this class is used only where
 * the graph binds that interface to this implementation.
 */
package com.dormeria.ui.screens.payment.main;

import com.dormeria.api.service.IokiService;
import com.dormeria.domain.payment.actions.IsPaymentMethodTypeEnabledAction;
import com.dormeria.lib.user.actions.GetUserProfileAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetPaymentMenuItemsAction_Factory implements Factory<DefaultGetPaymentMenuItemsAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<IsPaymentMethodTypeEnabledAction> isPaymentMethodTypeEnabledActionProvider;

  /**
   * Holds a Provider of PersonalDiscountsProvider, so calling get() yields the discounts provider
   * object itself, not any discount value.
   */
  private final Provider<PersonalDiscountsProvider> personalDiscountsProvider;

  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  public DefaultGetPaymentMenuItemsAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<IsPaymentMethodTypeEnabledAction> isPaymentMethodTypeEnabledActionProvider,
      Provider<PersonalDiscountsProvider> personalDiscountsProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.isPaymentMethodTypeEnabledActionProvider = isPaymentMethodTypeEnabledActionProvider;
    this.personalDiscountsProvider = personalDiscountsProvider;
    this.getUserProfileActionProvider = getUserProfileActionProvider;
  }

  @Override
  public DefaultGetPaymentMenuItemsAction get() {
    // A failure in any provider propagates before the constructor runs, so no partly built action
    // escapes.
    return newInstance(iokiServiceProvider.get(), bootstrapRepositoryProvider.get(), isPaymentMethodTypeEnabledActionProvider.get(), personalDiscountsProvider.get(), getUserProfileActionProvider.get());
  }

  public static DefaultGetPaymentMenuItemsAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<IsPaymentMethodTypeEnabledAction> isPaymentMethodTypeEnabledActionProvider,
      Provider<PersonalDiscountsProvider> personalDiscountsProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider) {
    return new DefaultGetPaymentMenuItemsAction_Factory(iokiServiceProvider, bootstrapRepositoryProvider, isPaymentMethodTypeEnabledActionProvider, personalDiscountsProvider, getUserProfileActionProvider);
  }

  public static DefaultGetPaymentMenuItemsAction newInstance(IokiService iokiService,
      BootstrapRepository bootstrapRepository,
      IsPaymentMethodTypeEnabledAction isPaymentMethodTypeEnabledAction,
      PersonalDiscountsProvider personalDiscountsProvider,
      GetUserProfileAction getUserProfileAction) {
    // newInstance bypasses the providers entirely, letting callers that already hold the five
    // objects build the action directly.
    return new DefaultGetPaymentMenuItemsAction(iokiService, bootstrapRepository, isPaymentMethodTypeEnabledAction, personalDiscountsProvider, getUserProfileAction);
  }
}
