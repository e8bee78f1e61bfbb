/*
 * Constructs a TosNotAcceptedResultInterceptor directly from a TosNotAcceptedSignaler, resolving
 * the signaler from its provider on each get() call. It yields the concrete interceptor type,
 * whereas the module-backed interceptor factory in this package exposes its result only as
 * ApiErrorInterceptor.
 */
package com.dormeria.plugins.tosnotaccepted;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TosNotAcceptedResultInterceptor_Factory implements Factory<TosNotAcceptedResultInterceptor> {
  private final Provider<TosNotAcceptedSignaler> tosNotAcceptedSignalerProvider;

  public TosNotAcceptedResultInterceptor_Factory(
      Provider<TosNotAcceptedSignaler> tosNotAcceptedSignalerProvider) {
    this.tosNotAcceptedSignalerProvider = tosNotAcceptedSignalerProvider;
  }

  @Override
  public TosNotAcceptedResultInterceptor get() {
    return newInstance(tosNotAcceptedSignalerProvider.get());
  }

  public static TosNotAcceptedResultInterceptor_Factory create(
      Provider<TosNotAcceptedSignaler> tosNotAcceptedSignalerProvider) {
    return new TosNotAcceptedResultInterceptor_Factory(tosNotAcceptedSignalerProvider);
  }

  public static TosNotAcceptedResultInterceptor newInstance(
      TosNotAcceptedSignaler tosNotAcceptedSignaler) {
    // This is a plain constructor call, so no null check follows.
    return new TosNotAcceptedResultInterceptor(tosNotAcceptedSignaler);
  }
}
