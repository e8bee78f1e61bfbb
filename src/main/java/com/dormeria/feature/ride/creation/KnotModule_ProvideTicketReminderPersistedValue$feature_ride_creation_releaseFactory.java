/*
 * Supplies a PersistedValue<Boolean> for the ticket reminder. It reads SharedPreferences from its
 * provider at call time and passes them to the matching KnotModule method as that method's only
 * argument. The factory keeps no state beyond the module and the provider, so each get asks both
 * of them again. A null result from the module is rejected with NullPointerException.
 */
package com.dormeria.feature.ride.creation;

import android.content.SharedPreferences;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KnotModule_ProvideTicketReminderPersistedValue$feature_ride_creation_releaseFactory implements Factory<PersistedValue<Boolean>> {
  private final KnotModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public KnotModule_ProvideTicketReminderPersistedValue$feature_ride_creation_releaseFactory(
      KnotModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PersistedValue<Boolean> get() {
    // The preferences are resolved before the module is called, so a failing SharedPreferences
    // provider stops get without the module ever being invoked.
    return provideTicketReminderPersistedValue$feature_ride_creation_release(module, sharedPreferencesProvider.get());
  }

  public static KnotModule_ProvideTicketReminderPersistedValue$feature_ride_creation_releaseFactory create(
      KnotModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new KnotModule_ProvideTicketReminderPersistedValue$feature_ride_creation_releaseFactory(module, sharedPreferencesProvider);
  }

  public static PersistedValue<Boolean> provideTicketReminderPersistedValue$feature_ride_creation_release(
      KnotModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideTicketReminderPersistedValue$feature_ride_creation_release(sharedPreferences));
  }
}
