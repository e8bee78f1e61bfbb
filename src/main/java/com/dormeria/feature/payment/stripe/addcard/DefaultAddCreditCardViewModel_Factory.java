/*
 * Supplies DefaultAddCreditCardViewModel through the Dagger Factory interface, pairing an actions
 * object with a Stripe initialisation action from two stored providers. Each get resolves both
 * providers again and routes them through newInstance. DaggerStripePaymentComponent instead calls
 * the constructor itself with a DefaultStripeInitAction.
 */
package com.dormeria.feature.payment.stripe.addcard;

import com.dormeria.lib.stripe.StripeInitAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAddCreditCardViewModel_Factory implements Factory<DefaultAddCreditCardViewModel> {
  private final Provider<AddCreditCardActions> actionsProvider;

  private final Provider<StripeInitAction> stripeInitActionProvider;

  public DefaultAddCreditCardViewModel_Factory(Provider<AddCreditCardActions> actionsProvider,
      Provider<StripeInitAction> stripeInitActionProvider) {
    this.actionsProvider = actionsProvider;
    this.stripeInitActionProvider = stripeInitActionProvider;
  }

  @Override
  public DefaultAddCreditCardViewModel get() {
    return newInstance(actionsProvider.get(), stripeInitActionProvider.get());
  }

  public static DefaultAddCreditCardViewModel_Factory create(
      Provider<AddCreditCardActions> actionsProvider,
      Provider<StripeInitAction> stripeInitActionProvider) {
    return new DefaultAddCreditCardViewModel_Factory(actionsProvider, stripeInitActionProvider);
  }

  public static DefaultAddCreditCardViewModel newInstance(AddCreditCardActions actions,
      StripeInitAction stripeInitAction) {
    return new DefaultAddCreditCardViewModel(actions, stripeInitAction);
  }
}
