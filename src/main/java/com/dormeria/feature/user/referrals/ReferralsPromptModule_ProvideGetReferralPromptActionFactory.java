/*
 * Supplies a HasShownReferralPromptAction by handing the stored PersistedValue<Boolean> provider's
 * value to the module's provideGetReferralPromptAction. get reads the provider each time and goes
 * through the static helper, which also serves callers that already hold the module and the value.
 * The module instance is fixed when the factory is created, while the persisted value is fetched
 * anew on every call.
 */
package com.dormeria.feature.user.referrals;

import com.dormeria.feature.user.referrals.actions.HasShownReferralPromptAction;
import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferralsPromptModule_ProvideGetReferralPromptActionFactory implements Factory<HasShownReferralPromptAction> {
  private final ReferralsPromptModule module;

  private final Provider<PersistedValue<Boolean>> referralPromptPersistedValueProvider;

  public ReferralsPromptModule_ProvideGetReferralPromptActionFactory(ReferralsPromptModule module,
      Provider<PersistedValue<Boolean>> referralPromptPersistedValueProvider) {
    this.module = module;
    this.referralPromptPersistedValueProvider = referralPromptPersistedValueProvider;
  }

  @Override
  public HasShownReferralPromptAction get() {
    return provideGetReferralPromptAction(module, referralPromptPersistedValueProvider.get());
  }

  public static ReferralsPromptModule_ProvideGetReferralPromptActionFactory create(
      ReferralsPromptModule module,
      Provider<PersistedValue<Boolean>> referralPromptPersistedValueProvider) {
    return new ReferralsPromptModule_ProvideGetReferralPromptActionFactory(module, referralPromptPersistedValueProvider);
  }

  public static HasShownReferralPromptAction provideGetReferralPromptAction(
      ReferralsPromptModule instance, PersistedValue<Boolean> referralPromptPersistedValue) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null action never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideGetReferralPromptAction(referralPromptPersistedValue));
  }
}
