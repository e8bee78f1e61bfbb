/*
 * Supplies DefaultMarketingPrimerViewModel objects to Dagger: get pulls a
 * SetMarketingForUserAction from the stored provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.dormeria.marketing.primer;

import com.dormeria.marketing.action.SetMarketingForUserAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultMarketingPrimerViewModel_Factory implements Factory<DefaultMarketingPrimerViewModel> {
  private final Provider<SetMarketingForUserAction> setMarketingForUserActionProvider;

  public DefaultMarketingPrimerViewModel_Factory(
      Provider<SetMarketingForUserAction> setMarketingForUserActionProvider) {
    this.setMarketingForUserActionProvider = setMarketingForUserActionProvider;
  }

  @Override
  public DefaultMarketingPrimerViewModel get() {
    // The provider is consulted on every call, so each view model receives whatever the provider
    // returns at that moment, and no instance is kept here.
    return newInstance(setMarketingForUserActionProvider.get());
  }

  public static DefaultMarketingPrimerViewModel_Factory create(
      Provider<SetMarketingForUserAction> setMarketingForUserActionProvider) {
    return new DefaultMarketingPrimerViewModel_Factory(setMarketingForUserActionProvider);
  }

  public static DefaultMarketingPrimerViewModel newInstance(
      SetMarketingForUserAction setMarketingForUserAction) {
    return new DefaultMarketingPrimerViewModel(setMarketingForUserAction);
  }
}
