/*
 * Turns a TosNotAcceptedSignaler into an ApiErrorInterceptor by calling
 * TosNotAcceptedModule.tosNotAcceptedResultInterceptor$libraries_release. Callers see only the
 * ApiErrorInterceptor type, and whatever concrete class the module returns stays behind it. The
 * signaler comes from its provider at get() time, and the module method runs on every call.
 */
package com.dormeria.plugins.tosnotaccepted;

import com.dormeria.api.ApiErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TosNotAcceptedModule_TosNotAcceptedResultInterceptor$libraries_releaseFactory implements Factory<ApiErrorInterceptor> {
  private final TosNotAcceptedModule module;

  private final Provider<TosNotAcceptedSignaler> signalerProvider;

  public TosNotAcceptedModule_TosNotAcceptedResultInterceptor$libraries_releaseFactory(
      TosNotAcceptedModule module, Provider<TosNotAcceptedSignaler> signalerProvider) {
    this.module = module;
    this.signalerProvider = signalerProvider;
  }

  @Override
  public ApiErrorInterceptor get() {
    return tosNotAcceptedResultInterceptor$libraries_release(module, signalerProvider.get());
  }

  public static TosNotAcceptedModule_TosNotAcceptedResultInterceptor$libraries_releaseFactory create(
      TosNotAcceptedModule module, Provider<TosNotAcceptedSignaler> signalerProvider) {
    return new TosNotAcceptedModule_TosNotAcceptedResultInterceptor$libraries_releaseFactory(module, signalerProvider);
  }

  public static ApiErrorInterceptor tosNotAcceptedResultInterceptor$libraries_release(
      TosNotAcceptedModule instance, TosNotAcceptedSignaler signaler) {
    // The module's result is passed on as an ApiErrorInterceptor only after
    // checkNotNullFromProvides confirms it is not null; otherwise a NullPointerException is
    // thrown.
    return Preconditions.checkNotNullFromProvides(instance.tosNotAcceptedResultInterceptor$libraries_release(signaler));
  }
}
