/*
 * Builds DefaultReferralsPromptViewModel from two referral actions: one that loads the initial
 * referral data and one that sets the prompt-shown state. Both are obtained through providers. The
 * providers are stored when the factory is created, and both are read each time get() runs. As a
 * result, every view model obtained through get() is a new object built from freshly resolved
 * actions.
 */
package com.dormeria.feature.user.referrals.prompt;

import com.dormeria.feature.user.referrals.actions.GetInitialReferralDataAction;
import com.dormeria.feature.user.referrals.actions.SetReferralPromptShownAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultReferralsPromptViewModel_Factory implements Factory<DefaultReferralsPromptViewModel> {
  private final Provider<GetInitialReferralDataAction> getInitialReferralDataActionProvider;

  private final Provider<SetReferralPromptShownAction> setReferralPromptShownActionProvider;

  public DefaultReferralsPromptViewModel_Factory(
      Provider<GetInitialReferralDataAction> getInitialReferralDataActionProvider,
      Provider<SetReferralPromptShownAction> setReferralPromptShownActionProvider) {
    this.getInitialReferralDataActionProvider = getInitialReferralDataActionProvider;
    this.setReferralPromptShownActionProvider = setReferralPromptShownActionProvider;
  }

  /**
   * The initial-data action is resolved before the prompt-shown action, matching the order of
   * newInstance's parameters.
   */
  @Override
  public DefaultReferralsPromptViewModel get() {
    return newInstance(getInitialReferralDataActionProvider.get(), setReferralPromptShownActionProvider.get());
  }

  /**
   * Captures the two providers without resolving either, so no action is built until get() is
   * called.
   */
  public static DefaultReferralsPromptViewModel_Factory create(
      Provider<GetInitialReferralDataAction> getInitialReferralDataActionProvider,
      Provider<SetReferralPromptShownAction> setReferralPromptShownActionProvider) {
    return new DefaultReferralsPromptViewModel_Factory(getInitialReferralDataActionProvider, setReferralPromptShownActionProvider);
  }

  /**
   * Constructs the view model directly from two ready actions, bypassing the providers.
   */
  public static DefaultReferralsPromptViewModel newInstance(
      GetInitialReferralDataAction getInitialReferralDataAction,
      SetReferralPromptShownAction setReferralPromptShownAction) {
    return new DefaultReferralsPromptViewModel(getInitialReferralDataAction, setReferralPromptShownAction);
  }
}
