/*
 * Adapts the module method PaymentMethodRepository.Binder.provide to Dagger's Factory interface.
 * Each get resolves an IokiService and then a Scheduler from their providers. It passes them, with
 * the stored module instance, to the static provide, which calls the module and rejects a null
 * result. Nothing is cached, so repeated get calls run the module method again.
 */
package com.dormeria.domain.payment.actions.util;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PaymentMethodRepository_Binder_ProvideFactory implements Factory<PaymentMethodRepository> {
  private final PaymentMethodRepository.Binder module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PaymentMethodRepository_Binder_ProvideFactory(PaymentMethodRepository.Binder module,
      Provider<IokiService> iokiServiceProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentMethodRepository get() {
    return provide(module, iokiServiceProvider.get(), schedulerProvider.get());
  }

  public static PaymentMethodRepository_Binder_ProvideFactory create(
      PaymentMethodRepository.Binder module, Provider<IokiService> iokiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PaymentMethodRepository_Binder_ProvideFactory(module, iokiServiceProvider, schedulerProvider);
  }

  public static PaymentMethodRepository provide(PaymentMethodRepository.Binder instance,
      IokiService iokiService, Scheduler scheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // repository fails here instead of reaching an injected class.
    return Preconditions.checkNotNullFromProvides(instance.provide(iokiService, scheduler));
  }
}
