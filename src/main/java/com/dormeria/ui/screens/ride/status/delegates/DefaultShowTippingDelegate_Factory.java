/*
 * Builds DefaultShowTippingDelegate objects for Dagger by taking a LoadPaymentSetupAction and a
 * CompositeKnot of State from two providers on each get call and passing them to the delegate's
 * constructor. create wraps the providers in a new factory, and newInstance holds the construction
 * so that both paths build the delegate the same way.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction;
import com.dormeria.ui.screens.ride.status.model.State;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultShowTippingDelegate_Factory implements Factory<DefaultShowTippingDelegate> {
  private final Provider<LoadPaymentSetupAction> actionProvider;

  private final Provider<CompositeKnot<State>> knotProvider;

  public DefaultShowTippingDelegate_Factory(Provider<LoadPaymentSetupAction> actionProvider,
      Provider<CompositeKnot<State>> knotProvider) {
    this.actionProvider = actionProvider;
    this.knotProvider = knotProvider;
  }

  @Override
  public DefaultShowTippingDelegate get() {
    // Both providers are asked afresh on every call, so whether two delegates share the same
    // action and knot depends on how those providers are scoped, not on this factory.
    return newInstance(actionProvider.get(), knotProvider.get());
  }

  public static DefaultShowTippingDelegate_Factory create(
      Provider<LoadPaymentSetupAction> actionProvider, Provider<CompositeKnot<State>> knotProvider) {
    return new DefaultShowTippingDelegate_Factory(actionProvider, knotProvider);
  }

  /**
   * Callers that already hold the action and knot can use this directly and skip the providers.
   */
  public static DefaultShowTippingDelegate newInstance(LoadPaymentSetupAction action,
      CompositeKnot<State> knot) {
    return new DefaultShowTippingDelegate(action, knot);
  }
}
