/*
 * Creates DefaultAddSepaViewModel from a single AddSepaActions provider. Each get call fetches the
 * actions anew from that provider and constructs a fresh view model, so two calls give two
 * separate view model objects.
 */
package com.dormeria.feature.payment.stripe.addsepa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAddSepaViewModel_Factory implements Factory<DefaultAddSepaViewModel> {
  private final Provider<AddSepaActions> actionsProvider;

  public DefaultAddSepaViewModel_Factory(Provider<AddSepaActions> actionsProvider) {
    this.actionsProvider = actionsProvider;
  }

  @Override
  public DefaultAddSepaViewModel get() {
    return newInstance(actionsProvider.get());
  }

  public static DefaultAddSepaViewModel_Factory create(Provider<AddSepaActions> actionsProvider) {
    return new DefaultAddSepaViewModel_Factory(actionsProvider);
  }

  public static DefaultAddSepaViewModel newInstance(AddSepaActions actions) {
    return new DefaultAddSepaViewModel(actions);
  }
}
