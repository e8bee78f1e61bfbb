/*
 * Builds DefaultSetUserNewsletterAction objects for Dagger, each wrapping the UserUpdater taken
 * from its provider.
 */
package com.dormeria.feature.user.privacy.actions;

import com.dormeria.feature.user.privacy.actions.common.UserUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSetUserNewsletterAction_Factory implements Factory<DefaultSetUserNewsletterAction> {
  private final Provider<UserUpdater> userUpdaterProvider;

  public DefaultSetUserNewsletterAction_Factory(Provider<UserUpdater> userUpdaterProvider) {
    this.userUpdaterProvider = userUpdaterProvider;
  }

  @Override
  public DefaultSetUserNewsletterAction get() {
    // The updater is fetched on each call, so whether the newsletter, receipt and tracking actions
    // share one updater depends on the provider passed in, since their factories take the same
    // type.
    return newInstance(userUpdaterProvider.get());
  }

  public static DefaultSetUserNewsletterAction_Factory create(
      Provider<UserUpdater> userUpdaterProvider) {
    return new DefaultSetUserNewsletterAction_Factory(userUpdaterProvider);
  }

  public static DefaultSetUserNewsletterAction newInstance(UserUpdater userUpdater) {
    return new DefaultSetUserNewsletterAction(userUpdater);
  }
}
