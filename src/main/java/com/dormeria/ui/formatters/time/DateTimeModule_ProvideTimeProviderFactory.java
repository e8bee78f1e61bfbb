/*
 * Supplies a TimeProvider from DateTimeModule with no injected inputs. TimeProvider is the type
 * that the time formatter and time synchronizer factories in this package take as input.
 */
package com.dormeria.ui.formatters.time;

import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateTimeModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private final DateTimeModule module;

  public DateTimeModule_ProvideTimeProviderFactory(DateTimeModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static DateTimeModule_ProvideTimeProviderFactory create(DateTimeModule module) {
    return new DateTimeModule_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(DateTimeModule instance) {
    // A null result from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
