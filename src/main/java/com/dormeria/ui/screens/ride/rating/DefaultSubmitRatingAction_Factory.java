/*
 * Builds DefaultSubmitRatingAction objects from three providers: the IokiService, a
 * HasShownReferralPromptAction and a ReferralsEnabledAction. create() only keeps the providers.
 * get() resolves them and calls newInstance, which is where the constructor is called.
 */
package com.dormeria.ui.screens.ride.rating;

import com.dormeria.api.service.IokiService;
import com.dormeria.feature.user.referrals.actions.HasShownReferralPromptAction;
import com.dormeria.feature.user.referrals.actions.ReferralsEnabledAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSubmitRatingAction_Factory implements Factory<DefaultSubmitRatingAction> {
  private final Provider<IokiService> iokiServiceProvider;

  /**
   * This is resolved on every get(). In the rating component it is backed by a persisted boolean
   * over shared preferences.
   */
  private final Provider<HasShownReferralPromptAction> hasShownReferralPromptActionProvider;

  /**
   * The rating component builds this from RatingArgsModule and the bootstrap repository.
   */
  private final Provider<ReferralsEnabledAction> referralsEnabledActionProvider;

  public DefaultSubmitRatingAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<HasShownReferralPromptAction> hasShownReferralPromptActionProvider,
      Provider<ReferralsEnabledAction> referralsEnabledActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.hasShownReferralPromptActionProvider = hasShownReferralPromptActionProvider;
    this.referralsEnabledActionProvider = referralsEnabledActionProvider;
  }

  @Override
  public DefaultSubmitRatingAction get() {
    // Makes three provider calls per get(), in constructor order: service, prompt action, then
    // referrals action.
    return newInstance(iokiServiceProvider.get(), hasShownReferralPromptActionProvider.get(), referralsEnabledActionProvider.get());
  }

  public static DefaultSubmitRatingAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<HasShownReferralPromptAction> hasShownReferralPromptActionProvider,
      Provider<ReferralsEnabledAction> referralsEnabledActionProvider) {
    return new DefaultSubmitRatingAction_Factory(iokiServiceProvider, hasShownReferralPromptActionProvider, referralsEnabledActionProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all three dependencies.
   */
  public static DefaultSubmitRatingAction newInstance(IokiService iokiService,
      HasShownReferralPromptAction hasShownReferralPromptAction,
      ReferralsEnabledAction referralsEnabledAction) {
    return new DefaultSubmitRatingAction(iokiService, hasShownReferralPromptAction, referralsEnabledAction);
  }
}
