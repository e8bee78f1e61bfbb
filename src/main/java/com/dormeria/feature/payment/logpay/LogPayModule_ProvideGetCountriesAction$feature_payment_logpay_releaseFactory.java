/*
 * Dagger Factory for GetCountriesAction that needs only the LogPayModule: get() and the static
 * helper both call the module's provide method, and the result is null-checked, so a null from the
 * module throws.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.feature.payment.logpay.actions.GetCountriesAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogPayModule_ProvideGetCountriesAction$feature_payment_logpay_releaseFactory implements Factory<GetCountriesAction> {
  private final LogPayModule module;

  public LogPayModule_ProvideGetCountriesAction$feature_payment_logpay_releaseFactory(
      LogPayModule module) {
    this.module = module;
  }

  @Override
  public GetCountriesAction get() {
    // Not cached; each get() asks the module again, so whether the action is new or shared depends
    // on the module method.
    return provideGetCountriesAction$feature_payment_logpay_release(module);
  }

  public static LogPayModule_ProvideGetCountriesAction$feature_payment_logpay_releaseFactory create(
      LogPayModule module) {
    return new LogPayModule_ProvideGetCountriesAction$feature_payment_logpay_releaseFactory(module);
  }

  public static GetCountriesAction provideGetCountriesAction$feature_payment_logpay_release(
      LogPayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetCountriesAction$feature_payment_logpay_release());
  }
}
