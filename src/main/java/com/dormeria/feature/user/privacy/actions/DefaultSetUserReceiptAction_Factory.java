/*
 * Provides DefaultSetUserReceiptAction objects to Dagger by passing a UserUpdater from its
 * provider to the action's constructor.
 */
package com.dormeria.feature.user.privacy.actions;

import com.dormeria.feature.user.privacy.actions.common.UserUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSetUserReceiptAction_Factory implements Factory<DefaultSetUserReceiptAction> {
  private final Provider<UserUpdater> userUpdaterProvider;

  public DefaultSetUserReceiptAction_Factory(Provider<UserUpdater> userUpdaterProvider) {
    this.userUpdaterProvider = userUpdaterProvider;
  }

  @Override
  public DefaultSetUserReceiptAction get() {
    // A new action is built per call, and the UserUpdater is resolved at that moment rather than
    // cached here, so the provider decides whether it is shared.
    return newInstance(userUpdaterProvider.get());
  }

  public static DefaultSetUserReceiptAction_Factory create(
      Provider<UserUpdater> userUpdaterProvider) {
    return new DefaultSetUserReceiptAction_Factory(userUpdaterProvider);
  }

  public static DefaultSetUserReceiptAction newInstance(UserUpdater userUpdater) {
    return new DefaultSetUserReceiptAction(userUpdater);
  }
}
