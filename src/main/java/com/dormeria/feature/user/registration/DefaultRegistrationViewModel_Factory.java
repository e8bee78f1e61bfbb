/*
 * Supplies DefaultRegistrationViewModel instances by pulling a get-initial-data action and a
 * sign-up action from their providers and passing them to the constructor. create() only wraps the
 * two providers. get() queries each provider once per call, in that order. newInstance() is the
 * static path for callers that already hold both actions.
 */
package com.dormeria.feature.user.registration;

import com.dormeria.feature.user.registration.actions.GetInitialRegistrationDataAction;
import com.dormeria.feature.user.registration.actions.SignUpAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRegistrationViewModel_Factory implements Factory<DefaultRegistrationViewModel> {
  private final Provider<GetInitialRegistrationDataAction> getInitialDataActionProvider;

  private final Provider<SignUpAction> signUpActionProvider;

  public DefaultRegistrationViewModel_Factory(
      Provider<GetInitialRegistrationDataAction> getInitialDataActionProvider,
      Provider<SignUpAction> signUpActionProvider) {
    this.getInitialDataActionProvider = getInitialDataActionProvider;
    this.signUpActionProvider = signUpActionProvider;
  }

  @Override
  public DefaultRegistrationViewModel get(
) {
    // Every get() asks both providers again, so whether view models share actions depends entirely
    // on the providers passed in.
    return newInstance(getInitialDataActionProvider.get(), signUpActionProvider.get());
  }

  public static DefaultRegistrationViewModel_Factory create(
      Provider<GetInitialRegistrationDataAction> getInitialDataActionProvider,
      Provider<SignUpAction> signUpActionProvider) {
    return new DefaultRegistrationViewModel_Factory(getInitialDataActionProvider, signUpActionProvider);
  }

  public static DefaultRegistrationViewModel newInstance(
      GetInitialRegistrationDataAction getInitialDataAction, SignUpAction signUpAction) {
    return new DefaultRegistrationViewModel(getInitialDataAction, signUpAction);
  }
}
