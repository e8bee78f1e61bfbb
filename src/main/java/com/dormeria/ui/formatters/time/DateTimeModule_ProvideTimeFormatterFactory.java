/*
 * Supplies the TimeFormatter that DateTimeModule builds from a TimeProvider, an Android Context
 * and a Locale. Each get() resolves all three Providers and passes them to the static
 * provideTimeFormatter, which calls the module and rejects a null result.
 */
package com.dormeria.ui.formatters.time;

import android.content.Context;

import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class DateTimeModule_ProvideTimeFormatterFactory implements Factory<TimeFormatter> {
  private final DateTimeModule module;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Context> contextProvider;

  /**
   * The Locale is read from its Provider on every get(), so a formatter built later receives
   * whatever Locale the Provider yields at that moment.
   */
  private final Provider<Locale> localeProvider;

  public DateTimeModule_ProvideTimeFormatterFactory(DateTimeModule module,
      Provider<TimeProvider> timeProvider, Provider<Context> contextProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public TimeFormatter get() {
    return provideTimeFormatter(module, timeProvider.get(), contextProvider.get(), localeProvider.get());
  }

  public static DateTimeModule_ProvideTimeFormatterFactory create(DateTimeModule module,
      Provider<TimeProvider> timeProvider, Provider<Context> contextProvider,
      Provider<Locale> localeProvider) {
    return new DateTimeModule_ProvideTimeFormatterFactory(module, timeProvider, contextProvider, localeProvider);
  }

  public static TimeFormatter provideTimeFormatter(DateTimeModule instance,
      TimeProvider timeProvider, Context context, Locale locale) {
    // The arguments must reach the module in the order timeProvider, context, locale. A null
    // formatter causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeFormatter(timeProvider, context, locale));
  }
}
