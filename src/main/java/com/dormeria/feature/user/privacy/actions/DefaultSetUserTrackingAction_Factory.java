/*
 * Supplies DefaultSetUserTrackingAction objects for Dagger, each built around the UserUpdater its
 * provider returns.
 */
package com.dormeria.feature.user.privacy.actions;

import com.dormeria.feature.user.privacy.actions.common.UserUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSetUserTrackingAction_Factory implements Factory<DefaultSetUserTrackingAction> {
  private final Provider<UserUpdater> userUpdaterProvider;

  public DefaultSetUserTrackingAction_Factory(Provider<UserUpdater> userUpdaterProvider) {
    this.userUpdaterProvider = userUpdaterProvider;
  }

  @Override
  public DefaultSetUserTrackingAction get() {
    // Every call yields a new action; the updater comes fresh from the provider each time, so this
    // factory itself keeps no state beyond that provider.
    return newInstance(userUpdaterProvider.get());
  }

  public static DefaultSetUserTrackingAction_Factory create(
      Provider<UserUpdater> userUpdaterProvider) {
    return new DefaultSetUserTrackingAction_Factory(userUpdaterProvider);
  }

  public static DefaultSetUserTrackingAction newInstance(UserUpdater userUpdater) {
    return new DefaultSetUserTrackingAction(userUpdater);
  }
}
