/*
 * Produces GetLogPayUrlAction for Dagger by passing an IokiService to the module's provide method.
 * get() reads the service provider on each call and delegates to the static method, which
 * DaggerLogPayComponent also calls directly with a service taken from BaseComponent.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.api.service.IokiService;
import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogPayModule_ProvideGetLogPayUrlAction$feature_payment_logpay_releaseFactory implements Factory<GetLogPayUrlAction> {
  private final LogPayModule module;

  private final Provider<IokiService> iokiServiceProvider;

  public LogPayModule_ProvideGetLogPayUrlAction$feature_payment_logpay_releaseFactory(
      LogPayModule module, Provider<IokiService> iokiServiceProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public GetLogPayUrlAction get() {
    // The service is fetched before the module runs, so a provider failure stops the call before
    // any action is built.
    return provideGetLogPayUrlAction$feature_payment_logpay_release(module, iokiServiceProvider.get());
  }

  public static LogPayModule_ProvideGetLogPayUrlAction$feature_payment_logpay_releaseFactory create(
      LogPayModule module, Provider<IokiService> iokiServiceProvider) {
    return new LogPayModule_ProvideGetLogPayUrlAction$feature_payment_logpay_releaseFactory(module, iokiServiceProvider);
  }

  public static GetLogPayUrlAction provideGetLogPayUrlAction$feature_payment_logpay_release(
      LogPayModule instance, IokiService iokiService) {
    // A null result from the module throws instead of being handed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGetLogPayUrlAction$feature_payment_logpay_release(iokiService));
  }
}
