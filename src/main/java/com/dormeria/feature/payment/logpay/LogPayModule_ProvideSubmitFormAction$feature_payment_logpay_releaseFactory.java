/*
 * Provides SubmitFormAction by handing an IokiService to the module's provide method;
 * DaggerLogPayComponent passes in its base-component service provider and feeds the result to the
 * manage-account view-model factory.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.api.service.IokiService;
import com.dormeria.feature.payment.logpay.actions.SubmitFormAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogPayModule_ProvideSubmitFormAction$feature_payment_logpay_releaseFactory implements Factory<SubmitFormAction> {
  private final LogPayModule module;

  private final Provider<IokiService> iokiServiceProvider;

  public LogPayModule_ProvideSubmitFormAction$feature_payment_logpay_releaseFactory(
      LogPayModule module, Provider<IokiService> iokiServiceProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public SubmitFormAction get() {
    // The service is pulled from the provider on every get(), and through the component's adapter
    // that queries BaseComponent anew each time.
    return provideSubmitFormAction$feature_payment_logpay_release(module, iokiServiceProvider.get());
  }

  public static LogPayModule_ProvideSubmitFormAction$feature_payment_logpay_releaseFactory create(
      LogPayModule module, Provider<IokiService> iokiServiceProvider) {
    return new LogPayModule_ProvideSubmitFormAction$feature_payment_logpay_releaseFactory(module, iokiServiceProvider);
  }

  public static SubmitFormAction provideSubmitFormAction$feature_payment_logpay_release(
      LogPayModule instance, IokiService iokiService) {
    // The module must return non-null; otherwise checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(instance.provideSubmitFormAction$feature_payment_logpay_release(iokiService));
  }
}
