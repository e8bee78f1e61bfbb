/*
 * Makes LoadInitialDataAction from two other actions, one that gets countries and one that gets
 * the user profile, by passing both to the LogPayModule provide method. In DaggerLogPayComponent
 * the country provider comes from the module factory, and the profile provider is a
 * DefaultGetUserProfileAction factory cast to the interface type.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.feature.payment.logpay.actions.GetCountriesAction;
import com.dormeria.feature.payment.logpay.actions.LoadInitialDataAction;
import com.dormeria.lib.user.actions.GetUserProfileAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogPayModule_ProvideLoadInitialDataAction$feature_payment_logpay_releaseFactory implements Factory<LoadInitialDataAction> {
  private final LogPayModule module;

  private final Provider<GetCountriesAction> getCountriesActionProvider;

  /**
   * Typed on the GetUserProfileAction interface, so a provider of any implementation fits.
   */
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  public LogPayModule_ProvideLoadInitialDataAction$feature_payment_logpay_releaseFactory(
      LogPayModule module, Provider<GetCountriesAction> getCountriesActionProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider) {
    this.module = module;
    this.getCountriesActionProvider = getCountriesActionProvider;
    this.getUserProfileActionProvider = getUserProfileActionProvider;
  }

  @Override
  public LoadInitialDataAction get() {
    // The countries provider is read first, then the profile provider, each once per get();
    // neither result is cached, so every call can build fresh dependencies.
    return provideLoadInitialDataAction$feature_payment_logpay_release(module, getCountriesActionProvider.get(), getUserProfileActionProvider.get());
  }

  public static LogPayModule_ProvideLoadInitialDataAction$feature_payment_logpay_releaseFactory create(
      LogPayModule module, Provider<GetCountriesAction> getCountriesActionProvider,
      Provider<GetUserProfileAction> getUserProfileActionProvider) {
    return new LogPayModule_ProvideLoadInitialDataAction$feature_payment_logpay_releaseFactory(module, getCountriesActionProvider, getUserProfileActionProvider);
  }

  public static LoadInitialDataAction provideLoadInitialDataAction$feature_payment_logpay_release(
      LogPayModule instance, GetCountriesAction getCountriesAction,
      GetUserProfileAction getUserProfileAction) {
    // A null from the module throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadInitialDataAction$feature_payment_logpay_release(getCountriesAction, getUserProfileAction));
  }
}
