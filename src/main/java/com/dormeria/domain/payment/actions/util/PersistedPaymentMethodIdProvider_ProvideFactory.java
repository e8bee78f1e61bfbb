/*
 * Exposes the module method PersistedPaymentMethodIdProvider.provide to Dagger as a factory of
 * PersistedValue<String>. Each get fetches SharedPreferences from its provider and calls the
 * static provide with the stored module. That method calls the module and checks the result for
 * null, and no result is kept between calls.
 */
package com.dormeria.domain.payment.actions.util;

import android.content.SharedPreferences;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistedPaymentMethodIdProvider_ProvideFactory implements Factory<PersistedValue<String>> {
  private final PersistedPaymentMethodIdProvider module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PersistedPaymentMethodIdProvider_ProvideFactory(PersistedPaymentMethodIdProvider module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PersistedValue<String> get() {
    return provide(module, sharedPreferencesProvider.get());
  }

  public static PersistedPaymentMethodIdProvider_ProvideFactory create(
      PersistedPaymentMethodIdProvider module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PersistedPaymentMethodIdProvider_ProvideFactory(module, sharedPreferencesProvider);
  }

  /**
   * A null return from the module raises NullPointerException at this point, rather than injecting
   * null into code that reads or writes the persisted value.
   */
  public static PersistedValue<String> provide(PersistedPaymentMethodIdProvider instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provide(sharedPreferences));
  }
}
