/*
 * Builds DefaultSetReferralPromptShownAction objects around a persisted Boolean value drawn from a
 * provider. The action receives the PersistedValue wrapper itself, not a Boolean read at build
 * time.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSetReferralPromptShownAction_Factory implements Factory<DefaultSetReferralPromptShownAction> {
  private final Provider<PersistedValue<Boolean>> persistedValueProvider;

  public DefaultSetReferralPromptShownAction_Factory(
      Provider<PersistedValue<Boolean>> persistedValueProvider) {
    this.persistedValueProvider = persistedValueProvider;
  }

  /**
   * Each call resolves the persisted value from the provider and returns a new action.
   */
  @Override
  public DefaultSetReferralPromptShownAction get() {
    return newInstance(persistedValueProvider.get());
  }

  public static DefaultSetReferralPromptShownAction_Factory create(
      Provider<PersistedValue<Boolean>> persistedValueProvider) {
    return new DefaultSetReferralPromptShownAction_Factory(persistedValueProvider);
  }

  /**
   * Direct construction for callers that already hold the persisted value.
   */
  public static DefaultSetReferralPromptShownAction newInstance(
      PersistedValue<Boolean> persistedValue) {
    return new DefaultSetReferralPromptShownAction(persistedValue);
  }
}
