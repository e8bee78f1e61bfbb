/*
 * Builds ObservePrivacyDataDelegate objects for Dagger from one GetPrivacyDataAction provider. get
 * reads the provider and passes its action to newInstance, which callers already holding an action
 * can also call directly.
 */
package com.dormeria.feature.user.privacy.delegates;

import com.dormeria.feature.user.privacy.actions.GetPrivacyDataAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservePrivacyDataDelegate_Factory implements Factory<ObservePrivacyDataDelegate> {
  private final Provider<GetPrivacyDataAction> getPrivacyDataActionProvider;

  public ObservePrivacyDataDelegate_Factory(
      Provider<GetPrivacyDataAction> getPrivacyDataActionProvider) {
    this.getPrivacyDataActionProvider = getPrivacyDataActionProvider;
  }

  @Override
  public ObservePrivacyDataDelegate get() {
    // A new delegate comes back on every call; the action inside it is new or shared only
    // according to how the provider is scoped.
    return newInstance(getPrivacyDataActionProvider.get());
  }

  public static ObservePrivacyDataDelegate_Factory create(
      Provider<GetPrivacyDataAction> getPrivacyDataActionProvider) {
    return new ObservePrivacyDataDelegate_Factory(getPrivacyDataActionProvider);
  }

  public static ObservePrivacyDataDelegate newInstance(
      GetPrivacyDataAction getPrivacyDataAction) {
    return new ObservePrivacyDataDelegate(getPrivacyDataAction);
  }
}
