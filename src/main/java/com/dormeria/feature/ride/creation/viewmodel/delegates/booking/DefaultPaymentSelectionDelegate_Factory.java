/*
 * Produces DefaultPaymentSelectionDelegate objects for Dagger from five Providers: the
 * ride-creation state knot, an action that loads the payment setup, one that saves the preferred
 * payment method, and formatters for payment methods and money. The providers are stored as given.
 * get() resolves all five on each call and forwards them to newInstance(), the one place the
 * delegate constructor is invoked. create() builds the factory from providers.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.SavePreferredPaymentMethodAction;
import com.dormeria.feature.ride.creation.actions.LoadPaymentSetupAction;
import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultPaymentSelectionDelegate_Factory implements Factory<DefaultPaymentSelectionDelegate> {
  /**
   * Takes the same state type as the booking and itinerary delegate factories. All three delegates
   * can work on one screen's knot if this provider returns a shared instance.
   */
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider;

  private final Provider<SavePreferredPaymentMethodAction> savePreferredPaymentMethodActionProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  /**
   * The two formatting actions and the save action come from the domain payment package, while the
   * load action comes from the ride-creation feature package.
   */
  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  public DefaultPaymentSelectionDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider,
      Provider<SavePreferredPaymentMethodAction> savePreferredPaymentMethodActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    this.knotProvider = knotProvider;
    this.loadPaymentSetupActionProvider = loadPaymentSetupActionProvider;
    this.savePreferredPaymentMethodActionProvider = savePreferredPaymentMethodActionProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
  }

  @Override
  public DefaultPaymentSelectionDelegate get() {
    // Java evaluates these provider lookups left to right in argument order. Any side effects of
    // creating one dependency therefore happen before the next one is requested.
    return newInstance(knotProvider.get(), loadPaymentSetupActionProvider.get(), savePreferredPaymentMethodActionProvider.get(), formatPaymentMethodActionProvider.get(), formatMoneyActionProvider.get());
  }

  public static DefaultPaymentSelectionDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider,
      Provider<SavePreferredPaymentMethodAction> savePreferredPaymentMethodActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    return new DefaultPaymentSelectionDelegate_Factory(knotProvider, loadPaymentSetupActionProvider, savePreferredPaymentMethodActionProvider, formatPaymentMethodActionProvider, formatMoneyActionProvider);
  }

  public static DefaultPaymentSelectionDelegate newInstance(CompositeKnot<State> knot,
      LoadPaymentSetupAction loadPaymentSetupAction,
      SavePreferredPaymentMethodAction savePreferredPaymentMethodAction,
      FormatPaymentMethodAction formatPaymentMethodAction, FormatMoneyAction formatMoneyAction) {
    return new DefaultPaymentSelectionDelegate(knot, loadPaymentSetupAction, savePreferredPaymentMethodAction, formatPaymentMethodAction, formatMoneyAction);
  }
}
