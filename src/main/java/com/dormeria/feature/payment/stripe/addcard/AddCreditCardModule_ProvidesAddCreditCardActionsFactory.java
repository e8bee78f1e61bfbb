/*
 * Produces AddCreditCardActions by delegating to AddCreditCardModule.providesAddCreditCardActions
 * with an add-payment-method action, the service and a StripeAdapter. Injection code can use an
 * instance, whose get resolves the three providers on every call. DaggerStripePaymentComponent
 * instead calls the static providesAddCreditCardActions directly with values it has already built.
 * Both routes end in the same module call and the same null check.
 */
package com.dormeria.feature.payment.stripe.addcard;

import com.dormeria.api.service.IokiService;
import com.dormeria.domain.payment.actions.AddStripePaymentMethodAction;
import com.dormeria.lib.stripe.StripeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddCreditCardModule_ProvidesAddCreditCardActionsFactory implements Factory<AddCreditCardActions> {
  /**
   * The same module object receives every providesAddCreditCardActions call made through this
   * factory instance.
   */
  private final AddCreditCardModule module;

  private final Provider<AddStripePaymentMethodAction> addStripePaymentMethodActionProvider;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<StripeAdapter> stripeAdapterProvider;

  public AddCreditCardModule_ProvidesAddCreditCardActionsFactory(AddCreditCardModule module,
      Provider<AddStripePaymentMethodAction> addStripePaymentMethodActionProvider,
      Provider<IokiService> iokiServiceProvider,
      Provider<StripeAdapter> stripeAdapterProvider) {
    this.module = module;
    this.addStripePaymentMethodActionProvider = addStripePaymentMethodActionProvider;
    this.iokiServiceProvider = iokiServiceProvider;
    this.stripeAdapterProvider = stripeAdapterProvider;
  }

  @Override
  public AddCreditCardActions get() {
    return providesAddCreditCardActions(module, addStripePaymentMethodActionProvider.get(), iokiServiceProvider.get(), stripeAdapterProvider.get());
  }

  public static AddCreditCardModule_ProvidesAddCreditCardActionsFactory create(
      AddCreditCardModule module,
      Provider<AddStripePaymentMethodAction> addStripePaymentMethodActionProvider,
      Provider<IokiService> iokiServiceProvider,
      Provider<StripeAdapter> stripeAdapterProvider) {
    return new AddCreditCardModule_ProvidesAddCreditCardActionsFactory(module, addStripePaymentMethodActionProvider, iokiServiceProvider, stripeAdapterProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive a null actions object.
   */
  public static AddCreditCardActions providesAddCreditCardActions(AddCreditCardModule instance,
      AddStripePaymentMethodAction addStripePaymentMethodAction, IokiService iokiService,
      StripeAdapter stripeAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesAddCreditCardActions(addStripePaymentMethodAction, iokiService, stripeAdapter));
  }
}
