/*
 * Creates DefaultHasShownReferralPromptAction objects from a provider of a persisted Boolean
 * value. The action is handed the PersistedValue wrapper itself, not a Boolean read at build time.
 */
package com.dormeria.feature.user.referrals.actions;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultHasShownReferralPromptAction_Factory implements Factory<DefaultHasShownReferralPromptAction> {
  /**
   * Provider for the persisted Boolean that the action is constructed with.
   */
  private final Provider<PersistedValue<Boolean>> didShowReferralPromptProvider;

  public DefaultHasShownReferralPromptAction_Factory(
      Provider<PersistedValue<Boolean>> didShowReferralPromptProvider) {
    this.didShowReferralPromptProvider = didShowReferralPromptProvider;
  }

  /**
   * Each call resolves the persisted value anew and wraps it in a new action.
   */
  @Override
  public DefaultHasShownReferralPromptAction get() {
    return newInstance(didShowReferralPromptProvider.get());
  }

  public static DefaultHasShownReferralPromptAction_Factory create(
      Provider<PersistedValue<Boolean>> didShowReferralPromptProvider) {
    return new DefaultHasShownReferralPromptAction_Factory(didShowReferralPromptProvider);
  }

  public static DefaultHasShownReferralPromptAction newInstance(
      PersistedValue<Boolean> didShowReferralPrompt) {
    return new DefaultHasShownReferralPromptAction(didShowReferralPrompt);
  }
}
