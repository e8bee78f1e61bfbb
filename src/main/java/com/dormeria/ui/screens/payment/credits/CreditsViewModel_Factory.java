/*
 * Builds a CreditsViewModel from a money formatter, a payment-method formatter, the credits Knot
 * and the side-effect Observable. get() pulls each one from its provider in constructor order.
 * Unlike the CreditsModule factories, this path runs no null check, because newInstance calls the
 * constructor directly. create is the entry point for wiring, while newInstance lets callers that
 * already hold the four objects skip the providers.
 */
package com.dormeria.ui.screens.payment.credits;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;

import dagger.internal.Factory;

import de.halfbit.knot.Knot;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class CreditsViewModel_Factory implements Factory<CreditsViewModel> {
  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private final Provider<Knot<State, Change>> knotProvider;

  private final Provider<Observable<SideEffect>> sideEffectsProvider;

  public CreditsViewModel_Factory(Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<Knot<State, Change>> knotProvider,
      Provider<Observable<SideEffect>> sideEffectsProvider) {
    this.formatMoneyActionProvider = formatMoneyActionProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.knotProvider = knotProvider;
    this.sideEffectsProvider = sideEffectsProvider;
  }

  @Override
  public CreditsViewModel get() {
    // Every call resolves all four providers again and constructs a new view model, so two calls
    // never return the same CreditsViewModel instance.
    return newInstance(formatMoneyActionProvider.get(), formatPaymentMethodActionProvider.get(), knotProvider.get(), sideEffectsProvider.get());
  }

  public static CreditsViewModel_Factory create(
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<Knot<State, Change>> knotProvider,
      Provider<Observable<SideEffect>> sideEffectsProvider) {
    return new CreditsViewModel_Factory(formatMoneyActionProvider, formatPaymentMethodActionProvider, knotProvider, sideEffectsProvider);
  }

  public static CreditsViewModel newInstance(FormatMoneyAction formatMoneyAction,
      FormatPaymentMethodAction formatPaymentMethodAction, Knot<State, Change> knot,
      Observable<SideEffect> sideEffects) {
    return new CreditsViewModel(formatMoneyAction, formatPaymentMethodAction, knot, sideEffects);
  }
}
