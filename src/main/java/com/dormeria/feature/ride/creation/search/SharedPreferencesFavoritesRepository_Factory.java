/*
 * Builds SharedPreferencesFavoritesRepository objects around a persisted string value obtained
 * from an injected provider.
 */
package com.dormeria.feature.ride.creation.search;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFavoritesRepository_Factory implements
    Factory<SharedPreferencesFavoritesRepository> {
  private final Provider<PersistedValue<String>> persistedValueProvider;

  public SharedPreferencesFavoritesRepository_Factory(
      Provider<PersistedValue<String>> persistedValueProvider) {
    this.persistedValueProvider = persistedValueProvider;
  }

  /**
   * Each call builds a new repository from a fresh provider lookup, and nothing is cached here.
   */
  @Override
  public SharedPreferencesFavoritesRepository get() {
    return newInstance(persistedValueProvider.get());
  }

  public static SharedPreferencesFavoritesRepository_Factory create(
      Provider<PersistedValue<String>> persistedValueProvider) {
    return new SharedPreferencesFavoritesRepository_Factory(persistedValueProvider);
  }

  /**
   * Used directly when the persisted value is already at hand and no provider is needed.
   */
  public static SharedPreferencesFavoritesRepository newInstance(
      PersistedValue<String> persistedValue) {
    return new SharedPreferencesFavoritesRepository(persistedValue);
  }
}
