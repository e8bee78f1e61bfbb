/*
 * Builds a DefaultPinCodeViewModel from four providers, resolving each one again on every get()
 * call. The static newInstance lets a caller that already holds the values construct the view
 * model directly. create() is an alternative to the constructor.
 */
package com.dormeria.lib.user.pincode;

import com.dormeria.lib.user.pincode.actions.AuthenticateAction;
import com.dormeria.lib.user.pincode.actions.GetSupportEmailAddressAction;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultPinCodeViewModel_Factory implements Factory<DefaultPinCodeViewModel> {
  private final Provider<String> phoneNumberProvider;

  private final Provider<AuthenticateAction> authenticateActionProvider;

  private final Provider<GetSupportEmailAddressAction> getSupportEmailAddressActionProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public DefaultPinCodeViewModel_Factory(Provider<String> phoneNumberProvider,
      Provider<AuthenticateAction> authenticateActionProvider,
      Provider<GetSupportEmailAddressAction> getSupportEmailAddressActionProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.phoneNumberProvider = phoneNumberProvider;
    this.authenticateActionProvider = authenticateActionProvider;
    this.getSupportEmailAddressActionProvider = getSupportEmailAddressActionProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public DefaultPinCodeViewModel get() {
    // Providers are asked in constructor-argument order, once per get(). No value is remembered,
    // so a provider that returns a new object each time gives each view model its own action
    // instances.
    return newInstance(phoneNumberProvider.get(), authenticateActionProvider.get(), getSupportEmailAddressActionProvider.get(), computationSchedulerProvider.get());
  }

  public static DefaultPinCodeViewModel_Factory create(Provider<String> phoneNumberProvider,
      Provider<AuthenticateAction> authenticateActionProvider,
      Provider<GetSupportEmailAddressAction> getSupportEmailAddressActionProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new DefaultPinCodeViewModel_Factory(phoneNumberProvider, authenticateActionProvider, getSupportEmailAddressActionProvider, computationSchedulerProvider);
  }

  public static DefaultPinCodeViewModel newInstance(String phoneNumber,
      AuthenticateAction authenticateAction, GetSupportEmailAddressAction getSupportEmailAddressAction,
      Scheduler computationScheduler) {
    // Values pass straight through with no null check, unlike the component's path, which checks
    // each service taken from a parent component.
    return new DefaultPinCodeViewModel(phoneNumber, authenticateAction, getSupportEmailAddressAction, computationScheduler);
  }
}
