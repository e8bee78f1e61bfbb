/*
 * Dagger factory for DefaultBookingsViewModel, whose only dependency is a
 * ShouldShowFailedPaymentsAction. The constructor and create() just keep the provider. get()
 * resolves it and delegates to newInstance, which can also be called directly with a ready action.
 */
package com.dormeria.ui.screens.bookings;

import com.dormeria.feature.failedpayment.action.ShouldShowFailedPaymentsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBookingsViewModel_Factory implements Factory<DefaultBookingsViewModel> {
  private final Provider<ShouldShowFailedPaymentsAction> shouldShowFailedPaymentsActionProvider;

  public DefaultBookingsViewModel_Factory(
      Provider<ShouldShowFailedPaymentsAction> shouldShowFailedPaymentsActionProvider) {
    this.shouldShowFailedPaymentsActionProvider = shouldShowFailedPaymentsActionProvider;
  }

  @Override
  public DefaultBookingsViewModel get() {
    // The provider is queried on every get(), so each new view model gets whatever instance the
    // provider returns at that moment.
    return newInstance(shouldShowFailedPaymentsActionProvider.get());
  }

  public static DefaultBookingsViewModel_Factory create(
      Provider<ShouldShowFailedPaymentsAction> shouldShowFailedPaymentsActionProvider) {
    return new DefaultBookingsViewModel_Factory(shouldShowFailedPaymentsActionProvider);
  }

  public static DefaultBookingsViewModel newInstance(
      ShouldShowFailedPaymentsAction shouldShowFailedPaymentsAction) {
    return new DefaultBookingsViewModel(shouldShowFailedPaymentsAction);
  }
}
