/*
 * Supplies UserHasLogPayAccountAction by feeding a GetUserProfileAction to the LogPayModule
 * provide method: create() stores the module and the profile provider, get() reads the provider
 * and calls the static helper, and the helper null-checks what the module returns.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.feature.payment.logpay.actions.UserHasLogPayAccountAction;
import com.dormeria.lib.user.actions.GetUserProfileAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogPayModule_ProvideUserHasLogPayAccountAction$feature_payment_logpay_releaseFactory implements Factory<UserHasLogPayAccountAction> {
  private final LogPayModule module;

  /**
   * Interface-typed, so a provider of any GetUserProfileAction implementation can be passed, given
   * a cast like the one the component uses for the default implementation.
   */
  private final Provider<GetUserProfileAction> getUserProfileActionProvider;

  public LogPayModule_ProvideUserHasLogPayAccountAction$feature_payment_logpay_releaseFactory(
      LogPayModule module, Provider<GetUserProfileAction> getUserProfileActionProvider) {
    this.module = module;
    this.getUserProfileActionProvider = getUserProfileActionProvider;
  }

  @Override
  public UserHasLogPayAccountAction get() {
    // Each get() takes a fresh value from the profile provider; no result is stored here.
    return provideUserHasLogPayAccountAction$feature_payment_logpay_release(module, getUserProfileActionProvider.get());
  }

  public static LogPayModule_ProvideUserHasLogPayAccountAction$feature_payment_logpay_releaseFactory create(
      LogPayModule module, Provider<GetUserProfileAction> getUserProfileActionProvider) {
    return new LogPayModule_ProvideUserHasLogPayAccountAction$feature_payment_logpay_releaseFactory(module, getUserProfileActionProvider);
  }

  public static UserHasLogPayAccountAction provideUserHasLogPayAccountAction$feature_payment_logpay_release(
      LogPayModule instance, GetUserProfileAction getUserProfileAction) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserHasLogPayAccountAction$feature_payment_logpay_release(getUserProfileAction));
  }
}
