/*
 * Builds a SharedPrefsPassengerRepository from SharedPreferences supplied through a javax.inject
 * Provider, so the dependency graph can construct it on demand.
 */
package com.dormeria.feature.ride.creation.actions.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsPassengerRepository_Factory implements Factory<SharedPrefsPassengerRepository> {
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPrefsPassengerRepository_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SharedPrefsPassengerRepository get() {
    // Pulls SharedPreferences from the provider on every call and builds a new repository; any
    // caching is left to whoever wraps this factory.
    return newInstance(prefsProvider.get());
  }

  public static SharedPrefsPassengerRepository_Factory create(
      Provider<SharedPreferences> prefsProvider) {
    return new SharedPrefsPassengerRepository_Factory(prefsProvider);
  }

  public static SharedPrefsPassengerRepository newInstance(SharedPreferences prefs) {
    return new SharedPrefsPassengerRepository(prefs);
  }
}
