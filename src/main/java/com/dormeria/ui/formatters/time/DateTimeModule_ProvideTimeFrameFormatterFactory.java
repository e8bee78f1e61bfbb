/*
 * Supplies a TimeRangeFormatter by passing a TimeFormatter, resolved from its Provider, to
 * DateTimeModule.provideTimeFrameFormatter. Building a range formatter therefore also resolves a
 * TimeFormatter.
 */
package com.dormeria.ui.formatters.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module method is named for a time frame, but its result is produced under the
 * TimeRangeFormatter type.
 */
public final class DateTimeModule_ProvideTimeFrameFormatterFactory implements Factory<TimeRangeFormatter> {
  private final DateTimeModule module;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public DateTimeModule_ProvideTimeFrameFormatterFactory(DateTimeModule module,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.module = module;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public TimeRangeFormatter get() {
    return provideTimeFrameFormatter(module, timeFormatterProvider.get());
  }

  public static DateTimeModule_ProvideTimeFrameFormatterFactory create(DateTimeModule module,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new DateTimeModule_ProvideTimeFrameFormatterFactory(module, timeFormatterProvider);
  }

  public static TimeRangeFormatter provideTimeFrameFormatter(DateTimeModule instance,
      TimeFormatter timeFormatter) {
    // A null result raises a NullPointerException here instead of reaching the code that requested
    // the range formatter.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeFrameFormatter(timeFormatter));
  }
}
