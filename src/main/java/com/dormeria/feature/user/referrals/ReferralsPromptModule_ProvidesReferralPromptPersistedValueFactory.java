/*
 * Supplies the PersistedValue<Boolean> that records the referral prompt state, built by the
 * module's providesReferralPromptPersistedValue from SharedPreferences. get reads the
 * SharedPreferences provider on each call. DaggerReferralsComponent calls the static helper
 * directly with its own module and preferences, without creating a factory instance.
 */
package com.dormeria.feature.user.referrals;

import android.content.SharedPreferences;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory implements Factory<PersistedValue<Boolean>> {
  private final ReferralsPromptModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory(
      ReferralsPromptModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PersistedValue<Boolean> get() {
    // A new PersistedValue is built on each call unless the module itself returns a shared one.
    return providesReferralPromptPersistedValue(module, sharedPreferencesProvider.get());
  }

  public static ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory create(
      ReferralsPromptModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReferralsPromptModule_ProvidesReferralPromptPersistedValueFactory(module, sharedPreferencesProvider);
  }

  public static PersistedValue<Boolean> providesReferralPromptPersistedValue(
      ReferralsPromptModule instance, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing persisted value fails where it is provided, not where it is read.
    return Preconditions.checkNotNullFromProvides(instance.providesReferralPromptPersistedValue(sharedPreferences));
  }
}
