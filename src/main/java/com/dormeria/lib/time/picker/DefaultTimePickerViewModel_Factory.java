/*
 * Creates DefaultTimePickerViewModel instances from a TimeProvider, a TimePickerConfig and a
 * Locale, each read from its own Provider. get reads all three per call and passes them to
 * newInstance, so every call yields a new view model. create and newInstance let callers build the
 * factory from providers or construct the view model from plain values.
 */
package com.dormeria.lib.time.picker;

import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class DefaultTimePickerViewModel_Factory implements Factory<DefaultTimePickerViewModel> {
  private final Provider<TimeProvider> timeProvider;

  private final Provider<TimePickerConfig> configProvider;

  private final Provider<Locale> localeProvider;

  public DefaultTimePickerViewModel_Factory(Provider<TimeProvider> timeProvider,
      Provider<TimePickerConfig> configProvider, Provider<Locale> localeProvider) {
    this.timeProvider = timeProvider;
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public DefaultTimePickerViewModel get() {
    // Providers are read in constructor order: time provider, then config, then locale.
    return newInstance(timeProvider.get(), configProvider.get(), localeProvider.get());
  }

  public static DefaultTimePickerViewModel_Factory create(Provider<TimeProvider> timeProvider,
      Provider<TimePickerConfig> configProvider, Provider<Locale> localeProvider) {
    return new DefaultTimePickerViewModel_Factory(timeProvider, configProvider, localeProvider);
  }

  public static DefaultTimePickerViewModel newInstance(TimeProvider timeProvider,
      TimePickerConfig config, Locale locale) {
    return new DefaultTimePickerViewModel(timeProvider, config, locale);
  }
}
