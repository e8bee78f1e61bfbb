/*
 * Supplies a TimeOffsetProvider by passing a TimeProvider to
 * DateTimeModule.provideTimeSynchronizer. By type, this result is what the offset interceptor
 * factory in this package consumes, so the types chain from TimeProvider to TimeOffsetProvider to
 * Interceptor.
 */
package com.dormeria.ui.formatters.time;

import com.dormeria.utils.datetime.TimeOffsetProvider;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a TimeOffsetProvider, although the module method is named for a synchronizer.
 */
public final class DateTimeModule_ProvideTimeSynchronizerFactory implements Factory<TimeOffsetProvider> {
  private final DateTimeModule module;

  private final Provider<TimeProvider> timeProvider;

  public DateTimeModule_ProvideTimeSynchronizerFactory(DateTimeModule module,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public TimeOffsetProvider get() {
    return provideTimeSynchronizer(module, timeProvider.get());
  }

  public static DateTimeModule_ProvideTimeSynchronizerFactory create(DateTimeModule module,
      Provider<TimeProvider> timeProvider) {
    return new DateTimeModule_ProvideTimeSynchronizerFactory(module, timeProvider);
  }

  public static TimeOffsetProvider provideTimeSynchronizer(DateTimeModule instance,
      TimeProvider timeProvider) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeSynchronizer(timeProvider));
  }
}
