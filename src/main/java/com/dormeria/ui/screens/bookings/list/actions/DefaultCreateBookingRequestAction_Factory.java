/*
 * Builds DefaultCreateBookingRequestAction objects from a Provider of ReBookingValidator, holding
 * the provider and asking it for a validator only when an action is requested, then handing that
 * validator to the action's constructor through newInstance.
 */
package com.dormeria.ui.screens.bookings.list.actions;

import com.dormeria.ui.screens.bookings.ReBookingValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCreateBookingRequestAction_Factory implements Factory<DefaultCreateBookingRequestAction> {
  private final Provider<ReBookingValidator> reBookingValidatorProvider;

  public DefaultCreateBookingRequestAction_Factory(
      Provider<ReBookingValidator> reBookingValidatorProvider) {
    this.reBookingValidatorProvider = reBookingValidatorProvider;
  }

  @Override
  public DefaultCreateBookingRequestAction get() {
    // Calls the provider anew on each get, so whether two actions share one validator depends on
    // that provider.
    return newInstance(reBookingValidatorProvider.get());
  }

  public static DefaultCreateBookingRequestAction_Factory create(
      Provider<ReBookingValidator> reBookingValidatorProvider) {
    return new DefaultCreateBookingRequestAction_Factory(reBookingValidatorProvider);
  }

  public static DefaultCreateBookingRequestAction newInstance(
      ReBookingValidator reBookingValidator) {
    return new DefaultCreateBookingRequestAction(reBookingValidator);
  }
}
