/*
 * Builds PersonalDiscountsProvider objects from an IokiService, a TimeFormatter and a
 * TimeProvider, each pulled from its own provider.
 */
package com.dormeria.ui.screens.payment.personaldiscounts;

import com.dormeria.api.service.IokiService;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalDiscountsProvider_Factory implements Factory<PersonalDiscountsProvider> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<TimeProvider> timeProvider;

  public PersonalDiscountsProvider_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<TimeProvider> timeProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public PersonalDiscountsProvider get() {
    // All three providers are queried on each call, yielding a new PersonalDiscountsProvider every
    // time; any caching belongs to the providers.
    return newInstance(iokiServiceProvider.get(), timeFormatterProvider.get(), timeProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are kept and only resolved later, in get().
   */
  public static PersonalDiscountsProvider_Factory create(
      Provider<IokiService> iokiServiceProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeProvider> timeProvider) {
    return new PersonalDiscountsProvider_Factory(iokiServiceProvider, timeFormatterProvider, timeProvider);
  }

  /**
   * Direct construction without providers; arguments follow the PersonalDiscountsProvider
   * constructor's order, and the distinct parameter types stop a swap from compiling.
   */
  public static PersonalDiscountsProvider newInstance(IokiService iokiService,
      TimeFormatter timeFormatter, TimeProvider timeProvider) {
    return new PersonalDiscountsProvider(iokiService, timeFormatter, timeProvider);
  }
}
