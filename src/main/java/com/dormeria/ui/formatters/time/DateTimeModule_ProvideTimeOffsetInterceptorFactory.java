/*
 * Supplies an OkHttp Interceptor that DateTimeModule builds around a TimeOffsetProvider. get()
 * resolves the offset provider and passes it to provideTimeOffsetInterceptor, which returns the
 * interceptor after a null check.
 */
package com.dormeria.ui.formatters.time;

import com.dormeria.utils.datetime.TimeOffsetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * The factory is a Factory<Interceptor>, so what it yields is typed only as a plain okhttp3
 * Interceptor and not as the offset logic behind it.
 */
public final class DateTimeModule_ProvideTimeOffsetInterceptorFactory implements Factory<Interceptor> {
  private final DateTimeModule module;

  private final Provider<TimeOffsetProvider> timeOffsetProvider;

  public DateTimeModule_ProvideTimeOffsetInterceptorFactory(DateTimeModule module,
      Provider<TimeOffsetProvider> timeOffsetProvider) {
    this.module = module;
    this.timeOffsetProvider = timeOffsetProvider;
  }

  @Override
  public Interceptor get() {
    return provideTimeOffsetInterceptor(module, timeOffsetProvider.get());
  }

  public static DateTimeModule_ProvideTimeOffsetInterceptorFactory create(DateTimeModule module,
      Provider<TimeOffsetProvider> timeOffsetProvider) {
    return new DateTimeModule_ProvideTimeOffsetInterceptorFactory(module, timeOffsetProvider);
  }

  public static Interceptor provideTimeOffsetInterceptor(DateTimeModule instance,
      TimeOffsetProvider timeOffsetProvider) {
    // A null interceptor from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeOffsetInterceptor(timeOffsetProvider));
  }
}
