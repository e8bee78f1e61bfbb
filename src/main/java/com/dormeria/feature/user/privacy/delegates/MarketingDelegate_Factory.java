/*
 * Builds MarketingDelegate objects for Dagger from two stored providers, one for
 * SetMarketingForUserAction and one for NotificationsEnabledAction. On each get call both
 * providers are read and their results are passed, in that order, to the delegate's constructor.
 * Callers that already hold both actions can use the static newInstance instead and skip the
 * providers.
 */
package com.dormeria.feature.user.privacy.delegates;

import com.dormeria.feature.user.privacy.actions.NotificationsEnabledAction;
import com.dormeria.marketing.action.SetMarketingForUserAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingDelegate_Factory implements Factory<MarketingDelegate> {
  private final Provider<SetMarketingForUserAction> setMarketingForUserActionProvider;

  private final Provider<NotificationsEnabledAction> notificationsEnabledActionProvider;

  public MarketingDelegate_Factory(
      Provider<SetMarketingForUserAction> setMarketingForUserActionProvider,
      Provider<NotificationsEnabledAction> notificationsEnabledActionProvider) {
    this.setMarketingForUserActionProvider = setMarketingForUserActionProvider;
    this.notificationsEnabledActionProvider = notificationsEnabledActionProvider;
  }

  @Override
  public MarketingDelegate get() {
    // Both providers are read again on every call, the marketing one first, so each call returns a
    // new delegate. Whether its actions are shared with earlier delegates depends only on how
    // those providers are scoped.
    return newInstance(setMarketingForUserActionProvider.get(), notificationsEnabledActionProvider.get());
  }

  public static MarketingDelegate_Factory create(
      Provider<SetMarketingForUserAction> setMarketingForUserActionProvider,
      Provider<NotificationsEnabledAction> notificationsEnabledActionProvider) {
    return new MarketingDelegate_Factory(setMarketingForUserActionProvider, notificationsEnabledActionProvider);
  }

  public static MarketingDelegate newInstance(
      SetMarketingForUserAction setMarketingForUserAction,
      NotificationsEnabledAction notificationsEnabledAction) {
    return new MarketingDelegate(setMarketingForUserAction, notificationsEnabledAction);
  }
}
